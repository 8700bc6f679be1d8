/*
 * Declares what a form gadget host provides: a reference to shared window data and the current
 * theme. It also offers factories for view tasks, text cell editors and edition-key references,
 * plus a reset.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.data.ViewOptions;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.domain.model.key.EditionKey;
import com.misalia.app.common.render.RenderHints;
import com.misalia.app.domain.model.entity.ServerUrlWindow;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.command.model.edition.TextCellEditor;
import com.misalia.basis.core.data.Ref;
import com.misalia.basis.model.meta.EntityKey;
import com.misalia.core.task.Task;

public interface GadgetFactory {
  Ref<ServerUrlWindow> getCache();
  PointOfView getTheme();
  /**
   * Builds a Task from a record repository, an edition key and view options.
   */
  Task createView(RecordRepository dataCommons, EditionKey dataContext,
                      ViewOptions configuration);
  TextCellEditor createModel(RecordRepository dataCommons, EditionKey dataContext,
                       int value, PointOfView settings, RenderHints splash, boolean value2);
  /**
   * Returns a Ref of an EditionKey for the given entity key.
   */
  Ref<EditionKey> createSelection(EntityKey header);
  void reset();
}
