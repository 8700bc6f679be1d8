package com.misalia.framework.ui.menu;

/**
 * A model that a window's menus are bound to (009's browser menus): a
 * {@link com.misalia.framework.ui.model.MenuHost} under that name.
 */
public interface MenuHost extends com.misalia.framework.ui.model.MenuHost {
}
