package com.misalia.app.uimodel.edition;

import com.misalia.app.domain.model.core.FormPageRef;
import com.misalia.core.kernel.data.SelectionItem;
import com.misalia.framework.ui.action.Action2;

/**
 * What a browser form's participant panel asks when a participant's page is chosen: the command
 * that shows the form for it.
 */
public interface TriggerPanel {

    /**
     * The command that shows the form for the page: before runs when the choice is taken, onCancel
     * when it is refused; null to do nothing.
     */
    Action2 createSelectCommand(SelectionItem<FormPageRef> page, Runnable before, Runnable onCancel);
}
