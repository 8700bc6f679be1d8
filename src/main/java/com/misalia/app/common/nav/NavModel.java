package com.misalia.app.common.nav;

import com.misalia.app.common.control.ActionTreeModel;

/**
 * A navigator's tree: folders ({@link NavNode}), items ({@link NavActionWrapper}) and items whose
 * children come from the application's data ({@link FilteredNavItem}).
 */
public interface NavModel extends ActionTreeModel {

	/** Reads the items that come from data again; the tree is told of those that changed. */
	void refresh();
}
