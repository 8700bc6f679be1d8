package com.misalia.app.common.ui;

import javax.swing.JTree;

import com.misalia.app.common.list.TreeCollapseAction;

/**
 * The collapse-all action of a tree's menu: enabled while a branch is selected, it collapses the
 * selected branch with all its descendants (see {@link TreeCollapseAction}).
 */
public class CollapseAllAction extends ExecutableAction {

	public CollapseAllAction(final JTree tree) {
		super(new TreeCollapseAction(tree));
	}
}
