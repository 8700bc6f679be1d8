package com.misalia.app.common.ui;

import com.misalia.app.common.view.TabPage;

/**
 * 004's name for a page of a screen's panel area ({@link TabPage}, a PanelManager's handler). Its
 * pages say whether they are the one to show under the names isReady or isWaiting, and whether
 * their panel is built again under isDirty or isDone.
 */
public abstract class DimensionNavigator extends TabPage {

	@Override
	protected boolean isAddable() {
		return isReady();
	}

	protected boolean isReady() {
		return isWaiting();
	}

	protected boolean isWaiting() {
		return false;
	}

	@Override
	protected boolean isCurrent() {
		return !isDirty();
	}

	protected boolean isDirty() {
		return isDone();
	}

	protected boolean isDone() {
		return false;
	}
}
