package com.misalia.app.common.binding;

import com.misalia.app.common.action.FrameButtonAction;
import com.misalia.app.common.ui.ButtonAction;

import java.awt.Component;

/**
 * A window's button action for an action of its model (the contributor's editor panel): it is
 * enabled while that action is, and runs it.
 */
public class ActionWrapper extends FrameButtonAction {

    /**
     * @param frame the window that the button stands in
     * @param action the model's action that the button runs
     */
    public ActionWrapper(Component frame, ButtonAction action) {
        super(frame, action);
    }
}
