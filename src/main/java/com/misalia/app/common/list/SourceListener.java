/*
 * Forwards each event of a delegate model as the same kind of event of its SelectableListModel,
 * keeping the original event source and indices; replaceDelegate adds and removes it as delegates
 * are swapped.
 */
package com.misalia.app.common.list;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class  SourceListener implements ListDataListener {
	final SelectableListModel owner;

	SourceListener(SelectableListModel owner) {
		super();
		this.owner = owner;
	}
	
	public void intervalAdded(ListDataEvent e) {
		// The indices are passed through unchanged, since the owner's rows are the delegate's rows
		// in the same order.
		this.owner.fireIntervalAdded(e.getSource(), e.getIndex0(), e.getIndex1());
	}

	public void intervalRemoved(ListDataEvent e) {
		this.owner.fireIntervalRemoved(e.getSource(), e.getIndex0(), e.getIndex1());
	}

	public void contentsChanged(ListDataEvent e) {
		this.owner.fireContentsChanged(e.getSource(), e.getIndex0(), e.getIndex1());
	}
}
