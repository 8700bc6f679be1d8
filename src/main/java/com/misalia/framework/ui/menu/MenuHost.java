package com.misalia.framework.ui.menu;

/**
 * A model that a window's menus are bound to (the browser menus): a
 * {@link com.misalia.framework.ui.model.MenuHost}.
 */
public interface MenuHost extends com.misalia.framework.ui.model.MenuHost {
}
