package com.misalia.app.common.list;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * Stateless. The multicaster shares one instance and routes each event to treeNodesInserted.
 */
class NodesInsertedDispatcher extends TreeModelEventDispatcher {

	/**
	 * {@inheritDoc}
	 *
	 * <p>Dispatches an event which abstracts tree events in <code>TreeModelEvent</code>.</p>
	 *
	 * @param listener which will dispatch an event.
	 * @param event to be dispatched.
	 */
	@Override
	void dispatch(TreeModelListener listener, TreeModelEvent event) {
		listener.treeNodesInserted(event);
	}



}
