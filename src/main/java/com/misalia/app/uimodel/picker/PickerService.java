/*
 * Supplies a picker's options and the key for its saved selection, and starts the load that
 * follows a pick.
 */
package com.misalia.app.uimodel.picker;

import com.misalia.app.common.option.Option;
import com.misalia.app.common.option.OptionId;
import com.misalia.app.common.ui.PendingTask;
import com.misalia.app.domain.model.scope.Dataset;
import com.misalia.app.domain.model.scope.Project;

import java.util.List;

public interface PickerService {
   String getBasePath();

   /**
    * PickerModel calls isEmpty on the result, so the result must not be null; an empty list makes
    * the picker show the default option.
    */
   List<Option> loadItems(Project project, Dataset dataset);

   /**
    * A null return tells PickerModel that nothing started, so it fires no change event.
    */
   PendingTask startLoad(OptionId id, Runnable selectAction, Runnable restoreAction);
}
