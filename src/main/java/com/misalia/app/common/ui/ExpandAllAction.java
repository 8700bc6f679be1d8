package com.misalia.app.common.ui;

import javax.swing.JTree;

import com.misalia.app.common.list.TreeExpandAction;

/**
 * The expand-all action of a tree's menu: enabled while a branch is selected, it expands the
 * selected branch with all its descendants (see {@link TreeExpandAction}).
 */
public class ExpandAllAction extends ExecutableAction {

	public ExpandAllAction(final JTree tree) {
		super(new TreeExpandAction(tree));
	}
}
