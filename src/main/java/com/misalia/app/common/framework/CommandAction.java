package com.misalia.app.common.framework;

import com.misalia.app.common.ui.UiAction;

/**
 * An action that an {@link ActionHolder} holds for its window's buttons.
 */
public interface CommandAction extends UiAction {
}
