package com.misalia.framework.ui.actions;

/**
 * The model that the actions of a menu work on, and whose changes enable them: a
 * {@link com.misalia.framework.ui.model.MenuHost} under that name.
 */
public interface ActionTarget extends com.misalia.framework.ui.model.MenuHost {
}
