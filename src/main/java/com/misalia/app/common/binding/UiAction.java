package com.misalia.app.common.binding;

import com.misalia.framework.ui.action.ActionSource;

/**
 * An action that a page's buttons run (each {@link com.misalia.app.common.ui.UiAction} is one).
 */
public interface UiAction extends ActionSource {
}
