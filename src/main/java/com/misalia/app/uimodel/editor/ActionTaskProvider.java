package com.misalia.app.uimodel.editor;

import com.misalia.app.core.entity.ref.UserRef;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.framework.ui.command.Command;

/**
 * Makes the command that switches a model to the participant chosen in a selector, once the
 * model's listeners allow it.
 */
public interface ActionTaskProvider {

    /**
     * @param choice the participant chosen
     * @param accept run when the choice is taken
     * @param decline run when the choice is turned down
     * @return the command; null where nothing is to be done
     */
    Command createActionTask(ValueHolder<UserRef> choice, Runnable accept, Runnable decline);
}
