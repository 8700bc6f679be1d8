package com.misalia.app.common.nav;

import com.misalia.app.common.ui.CheckableItem;

import java.util.List;

/**
 * A navigator item whose children are the nodes of a filter, read each time the tree asks.
 */
public class FilteredNavItem extends NavActionWrapper {

	private final NodeFilter filter;

	public FilteredNavItem(CheckableItem action, NodeFilter filter) {
		super(action);
		this.filter = filter;
	}

	public List<?> getNodes() {
		return filter.getNodes();
	}
}
