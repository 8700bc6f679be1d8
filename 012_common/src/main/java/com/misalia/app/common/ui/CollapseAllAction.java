package com.misalia.app.common.ui;

import javax.swing.JTree;

import com.misalia.app.common.list.TreeCollapseAction;
import com.misalia.framework.ui.action.Action2;

/**
 * The collapse-all action of a tree's menu: enabled while a branch is selected, it collapses the
 * selected branch with all its descendants (see {@link TreeCollapseAction}).
 */
public class CollapseAllAction extends Action2 {

	private final TreeCollapseAction action;

	public CollapseAllAction(final JTree tree) {
		this.action = new TreeCollapseAction(tree);
	}

	@Override
	public boolean isReady() {
		return action.canExecute();
	}

	@Override
	protected void doExecute() {
		action.execute();
	}
}
