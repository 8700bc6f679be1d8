package com.misalia.app.common.ui;


/**
 * An action of a view model that the view's buttons run.
 */
public interface UiAction extends Command, com.misalia.app.common.binding.UiAction {
}
