package com.misalia.app.common.nav;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * A model that a navigator's tree or menus are bound to: the tree's own model (installed by
 * {@link TreeBinder}) and the screen models whose menus follow them.
 */
public interface NavTreeModel extends BindingNode {
}
