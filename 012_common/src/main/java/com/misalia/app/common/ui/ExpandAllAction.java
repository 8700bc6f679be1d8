package com.misalia.app.common.ui;

import javax.swing.JTree;

import com.misalia.app.common.list.TreeExpandAction;
import com.misalia.framework.ui.action.Action2;

/**
 * The expand-all action of a tree's menu: enabled while a branch is selected, it expands the
 * selected branch with all its descendants (see {@link TreeExpandAction}).
 */
public class ExpandAllAction extends Action2 {

	private final TreeExpandAction action;

	public ExpandAllAction(final JTree tree) {
		this.action = new TreeExpandAction(tree);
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
