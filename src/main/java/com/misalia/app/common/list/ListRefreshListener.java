package com.misalia.app.common.list;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Rebuilds the cache of its owner and notifies the owner's listeners
 * whenever the observed list changes.
 */
class ListRefreshListener implements ListDataListener {

	final TranslatedListModel owner;


	ListRefreshListener(TranslatedListModel owner) {
		this.owner = owner;
	}


	public void intervalAdded(ListDataEvent p1) { refresh(); }
	public void intervalRemoved(ListDataEvent p1) { refresh(); }
	public void contentsChanged(ListDataEvent p1) { refresh(); }


	private void refresh() {

		// The old last index must be read before resetCache replaces the cache. An empty cache
		// gives -1 here.
		final int last = owner.cache.size() - 1;
		owner.resetCache();
		if (0 <= last) {
			owner.listeners.fireIntervalRemoved(0, last);
		}

		// Nothing is announced as added when the rebuilt cache is empty.
		if (0 < owner.cache.size()) {
			owner.listeners.fireIntervalAdded(0, owner.cache.size() - 1);
		}
	}

}
