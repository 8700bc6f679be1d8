package com.misalia.app.common.list;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Fires a Pool's list events again from the owning model. The pool's original source and the
 * indices are passed on unchanged.
 */
class ListBackedModelForwarder implements ListDataListener {

	final ListBackedModel owner;

	ListBackedModelForwarder(ListBackedModel owner) {
		super();
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>Makes an owner list forward the event on behalf of a wrapped pool.
	 */
	public void intervalAdded(ListDataEvent event) {
		owner.fireIntervalAdded(event.getSource(), event.getIndex0(), event.getIndex1());
	}


	/** {@inheritDoc} */
	public void intervalRemoved(ListDataEvent event) {
		owner.fireIntervalRemoved(event.getSource(), event.getIndex0(), event.getIndex1());

	}


	/** {@inheritDoc} */
	public void contentsChanged(ListDataEvent event) {
		owner.fireContentsChanged(event.getSource(), event.getIndex0(), event.getIndex1());
	}

}
