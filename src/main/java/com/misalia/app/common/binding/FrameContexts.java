package com.misalia.app.common.binding;

import java.awt.Container;

import com.misalia.app.common.action.ActionButtonAdapter;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.basis.util.view.ViewContext;

/**
 * The context in which a model's actions run in a window: each action is wrapped in an
 * {@link ActionButtonAdapter}, so the window shows the wait cursor while it runs.
 */
public final class FrameContexts {

    private FrameContexts() {
    }

    public static ViewContext<ButtonAction, ButtonAction> forFrame(Container window) {
        return action -> new ActionButtonAdapter(window, action);
    }
}
