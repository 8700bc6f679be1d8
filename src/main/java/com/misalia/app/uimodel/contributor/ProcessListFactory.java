/*
 * Item factory that ProcessListModel caches. Each create call wraps a new ProcessTableSource,
 * which reads back through owner, in a lazy table handle, and the parent argument is not used.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.binding.ItemFactory;
import com.misalia.app.common.binding.ListSource;
import com.misalia.framework.ui.items.ItemSource;

class ProcessListFactory implements ItemFactory {	
	final ProcessListModel owner;
	ProcessListFactory(
		final ProcessListModel owner
	) {
		this.owner=owner;
	}
	@Override
	public ItemSource create(final Object parent) {
		return new com.misalia.app.common.ui.LazyTableHandle(
			false,
			new ProcessTableSource(this)
		);
	}
}
