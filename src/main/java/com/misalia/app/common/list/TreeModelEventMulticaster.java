package com.misalia.app.common.list;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * Fans tree model events out to its registered listeners. It is itself a TreeModelListener, so it
 * can be registered on a model and relay every event it receives unchanged, with that event's own
 * source. Nothing here is synchronized, so listeners run on whatever thread fires the event.
 */
public final class TreeModelEventMulticaster implements TreeModelListener {

	/**
	 * A constant object to dispatch an event for nodes which
	 * values are changed.
	 */
	private final static TreeModelEventDispatcher nodesChangedDispatcher = new NodesChangedDispatcher();


	/**
	 * A constant object to dispatch an event for nodes which
	 * are newly inserted.
	 */
	private final static TreeModelEventDispatcher nodesInsertedDispatcher = new NodesInsertedDispatcher();


	/**
	 * A constant object to dispatch an event for nodes which
	 * are removed.
	 */
	private final static TreeModelEventDispatcher nodesRemovedDispatcher = new NodesRemovedDispatcher();


	/**
	 * A constant object to dispatch an event for the tree structure
	 * had been changed.
	 */
	private final static TreeModelEventDispatcher structureChangedDispatcher = new StructureChangedDispatcher();


	/** A list of <code>TreeModelListener</code>. */
	private List listeners = new ArrayList();


	/**
	 * Registers a <code>TreeModelListener</code> object to this.
	 *
	 * <p>
	 *	Adds a listener to the list that's notified when a node changed.
	 * </p>
	 *
	 * <p><strong>Precondition:</strong><br />
	 *	<code>listener != null</code>.
	 * </p>
	 *
	 * @param listener to notify a node changed.
	 */
	public void addTreeModelListener(TreeModelListener listener) {
		// The list accepts duplicates and null. A listener added twice is notified twice, and a
		// null entry throws only when an event is dispatched to it.
		listeners.add(listener);
	}


	/**
	 * Removes a cached listener attached to this object.
	 *
	 * <p>
	 *	If the given listener is not registered here, nothing happens
	 *	and terminates normally.
	 * </p>
	 *
	 * <p><strong>Precondition:</strong><br />
	 *	<ul>
	 *	<li><code>listener != null</code>.
	 *	</ul>
	 * </p>
	 *
	 * @param listener to remove.
	 */
	public void removeTreeModelListener(TreeModelListener listener) {
		// Removes only the first equal entry, so a listener added twice needs two calls.
		listeners.remove(listener);
	}


	/**
	 * Notifies all listeners that have registered interest for notification on this
	 * event type.
	 *
	 * <p><strong>Precondition:</strong><br />
	 *	<ul>
	 * 	<li><code>source != null</code></li>
	 *	</ul>
	 * </p>
	 *
	 * @param source of an event.
	 * @param path to the changed object.
	 */
	public void fireTreeNodesChanged(Object source, Object[] path) {
		// The two nulls cannot match the int overload, so they select the array overload. The
		// event then names the path but no child indices or children.
		dispatchEvent(source, path, null, null, nodesChangedDispatcher);
	}


	/**
	 * Notifies all listeners that have registered interest for notification on
	 * this event type.
	 *
	 * <p><strong>Precondition:</strong><br/>
	 *	<ul>
	 *	<li><code>source != null</code>.
	 *	</ul>
	 * </p>
	 *
	 * @param source of an event.
	 * @param path to the changed object.
	 */
	public void fireTreeNodesChanged(Object source, TreePath path) {
		// Same as the Object[] form, but the path is already a TreePath.
		dispatchEvent(source, path, null, null, nodesChangedDispatcher);
	}


	/**
	 * Notifies all listeners that have registered interest for notification on
	 * this event type.
	 *
	 * <p><strong>Precondition:</strong><br/>
	 *	<ul>
	 *	<li><code>event != null</code>.
	 *	</ul>
	 * </p>
	 *
	 * @param event An event to be thrown.
	 */
	public void fireTreeNodesChanged(TreeModelEvent event) {
		// Hands the given event on as it is. No new event is built, so its source is kept.
		dispatchEvent(event, nodesChangedDispatcher);
	}


	/**
	 * Notifies all listeners that have registered interest for notification on
	 * this event type.
	 *
	 * <p><strong>Precondition:</strong><br />
	 *	<ul>
	 * 	<li><code>source != null</code></li>
	 *	</ul>
	 * </p>
	 *
	 * @param source of an event.
	 * @param path to the changed object.
	 * @param childIndex of the inserted node.
	 * @param childNode to be added.
	 */
	public void fireTreeNodesInserted(Object source, Object[] path, int childIndex, Object childNode) {
		// The single index and node are wrapped into one-element arrays before the event is built;
		// e.g. index 2 becomes {2}.
		dispatchEvent(source, path, childIndex, childNode, nodesInsertedDispatcher);
	}


	/**
	 * Notifies all listeners that have registered interest for notification on
	 * this event type.
	 *
	 * <p><strong>Precondition:</strong><br />
	 *	<ul>
	 * 	<li><code>source != null</code></li>
	 *	</ul>
	 * </p>
	 *
	 * @param source of an event.
	 * @param path to the changed object.
	 * @param childIndex of the inserted node.
	 * @param childNode to be added.
	 */
	public void fireTreeNodesInserted(Object source, TreePath path, int childIndex, Object childNode) {
		dispatchEvent(source, path, childIndex, childNode, nodesInsertedDispatcher);
	}


	/**
	 * Notifies all listeners that have registered interest for notification on
	 * this event type.
	 *
	 * <p><strong>Precondition:</strong><br/>
	 *	<ul>
	 *	<li><code>event != null</code>.
	 *	</ul>
	 * </p>
	 *
	 * @param event An event to be thrown.
	 */
	public void fireTreeNodesInserted(TreeModelEvent event) {
		dispatchEvent(event, nodesInsertedDispatcher);
	}


	/**
	 * Notifies all listeners that have registered interest for notification on
	 * this event type.
	 *
	 * <p><strong>Precondition:</strong><br />
	 *	<ul>
	 * 	<li><code>source != null</code></li>
	 *	</ul>
	 * </p>
	 *
	 * @param source of an event.
	 * @param path to the changed object.
	 * @param childIndex of the removed node.
	 * @param childNode that was removed.
	 */
	public void fireTreeNodesRemoved(Object source, Object[] path, int childIndex, Object childNode) {
		// childNode is the node already removed, and childIndex is its position before removal.
		dispatchEvent(source, path, childIndex, childNode, nodesRemovedDispatcher);
	}


	/**
	 * Notifies all listeners that have registered interest for notification on
	 * this event type.
	 *
	 * <p><strong>Precondition:</strong><br />
	 *	<ul>
	 * 	<li><code>source != null</code></li>
	 *	</ul>
	 * </p>
	 *
	 * @param source of an event.
	 * @param path to the changed object.
	 * @param childIndex of the removed node.
	 * @param childNode that was removed.
	 */
	public void fireTreeNodesRemoved(Object source, TreePath path, int childIndex, Object childNode) {
		dispatchEvent(source, path, childIndex, childNode, nodesRemovedDispatcher);
	}


	/**
	 * Notifies all listeners that have registered interest for notification on
	 * this event type.
	 *
	 * <p><strong>Precondition:</strong><br />
	 *	<ul>
	 * 	<li><code>event != null</code></li>
	 *	</ul>
	 * </p>
	 *
	 * @param event An event to be thrown.
	 */
	public void fireTreeNodesRemoved(TreeModelEvent event) {
		dispatchEvent(event, nodesRemovedDispatcher);
	}


	/**
	 * Notifies all listeners that have registered interest for notification on
	 * this event type.
	 *
	 * <p><strong>Precondition:</strong><br />
	 *	<ul>
	 * 	<li><code>source != null</code></li>
	 *	</ul>
	 * </p>
	 *
	 * @param source of an event.
	 * @param path to the changed object.
	 */
	public void fireTreeStructureChanged(Object source, Object[] path) {
		// With null children, the whole subtree under path is reported as changed.
		dispatchEvent(source, path, null, null, structureChangedDispatcher);
	}


	/**
	 * Notifies all listeners that have registered interest for notification on
	 * this event type.
	 *
	 * <p><strong>Precondition:</strong><br />
	 *	<ul>
	 * 	<li><code>source != null</code></li>
	 *	</ul>
	 * </p>
	 *
	 * @param source of an event.
	 * @param path to the changed object.
	 */
	public void fireTreeStructureChanged(Object source, TreePath path) {
		dispatchEvent(source, path, null, null, structureChangedDispatcher);
	}


	/**
	 * Notifies all listeners that have registered interest for notification on
	 * this event type.
	 *
	 * <p><strong>Precondition:</strong><br />
	 *	<ul>
	 * 	<li><code>event != null</code></li>
	 *	</ul>
	 * </p>
	 *
	 * @param event An event to be thrown.
	 */
	public void fireTreeStructureChanged(TreeModelEvent event) {
		dispatchEvent(event, structureChangedDispatcher);
	}


	/**
	 * {@inheritDoc}
	 * @see #fireTreeNodesChanged(TreeModelEvent)
	 */
	public void treeNodesChanged(TreeModelEvent event) {
		// Relaying passes on the incoming event's source, not this multicaster.
		fireTreeNodesChanged(event);
	}


	/**
	 * {@inheritDoc}
	 * @see #fireTreeNodesInserted(TreeModelEvent)
	 */
	public void treeNodesInserted(TreeModelEvent event) {
		fireTreeNodesInserted(event);
	}


	/**
	 * {@inheritDoc}
	 * @see #fireTreeNodesRemoved(TreeModelEvent)
	 */
	public void treeNodesRemoved(TreeModelEvent event) {
		fireTreeNodesRemoved(event);
	}


	/**
	 * {@inheritDoc}
	 * @see #fireTreeStructureChanged(TreeModelEvent)
	 */
	public void treeStructureChanged(TreeModelEvent event) {
		fireTreeStructureChanged(event);
	}


	/**
	 * Returns an array of the registered listeners.
	 *
	 * <p><strong>Precondition:</strong><br />
	 *	<ul>
	 * 	<li><code>listeners != null</code></li>
	 *	</ul>
	 * </p>
	 *
	 * <p><strong>Post Condition:</strong><br />
	 *	<ul>
	 *	<li><code>listeners!= null</code>.
	 *	<li><code>listeners.size() == result.length</code>.
	 * 	</ul>
	 * </p>
	 *
	 * @return array of <code>TreeModelListener</code>.
	 */
	public TreeModelListener[] getTreeModelListeners() {
		// Returns a new array, so changing it never touches the registered list. With no listeners
		// the array is empty.
		return (TreeModelListener []) listeners.toArray(new TreeModelListener[0]);
	}


	/**
	 * Dispatches a given event to registered listeners.
	 *
	 * <p><strong>Precondition:</strong><br />
	 *	<ul>
	 * 	<li><code>source != null</code></li>
	 *	<li><code>path != null</code></li>
	 *	</ul>
	 * </p>
	 *
	 * <p><strong>Post Condition:</strong><br />
	 *	<ul>
	 *	<li>Contracts are defined in dispatchEvent(TreeModelEvent, TreeModelEventDispatcher).
	 * 	</ul>
	 * </p>
	 *
	 * @param source where an event was occurred.
	 * @param path an array of the changed object.
	 * @param childIndex an index of the changed node.
	 * @param childNode the changed node.
	 * @param dispatcher to initialize event.
	 */
	private void dispatchEvent(Object source, Object[] path, int childIndex, Object childNode, TreeModelEventDispatcher dispatcher) {
		// Every overload returns early when nobody listens, so no arrays and no event are
		// allocated.
		if (0 == listeners.size()) {
			return;
		}

		dispatchEvent(source, path, new int[] { childIndex }, new Object[] { childNode }, dispatcher);
	}


	private void dispatchEvent(Object source, TreePath path, int childIndex, Object childNode, TreeModelEventDispatcher dispatcher) {
		if (0 == listeners.size()) {
			return;
		}

		dispatchEvent(source, path, new int[] { childIndex }, new Object[] { childNode }, dispatcher);
	}


	/**
	 * Dispatches a given event to registered listeners.
	 *
	 * <p><strong>Precondition:</strong><br />
	 *	<ul>
	 * 	<li><code>source != null</code></li>
	 *	<li><code>path != null</code></li>
	 *	</ul>
	 * </p>
	 *
	 * <p><strong>Post Condition:</strong><br />
	 *	<ul>
	 *	<li>Contracts are defined in dispatchEvent(TreeModelEvent, TreeModelEventDispatcher).
	 * 	</ul>
	 * </p>
	 *
	 * @param source where an event was occurred.
	 * @param path an array of the changed object.
	 * @param childIndex an array of changed index.
	 * @param childs an array of changed nodes.
	 * @param dispatcher to initialize event.
	 */
	private void dispatchEvent(Object source, Object[] path, int[] childIndex, Object[] childs, TreeModelEventDispatcher dispatcher) {
		if (0 == listeners.size()) {
			return;
		}

		// childIndex and childs are parallel arrays. They must be the same length, or both null.
		dispatchEvent(new TreeModelEvent(source, path, childIndex, childs), dispatcher);
	}


	/**
	 * Dispatches a given event to registered listeners.
	 *
	 * <p><strong>Precondition:</strong><br />
	 *	<ul>
	 * 	<li><code>source != null</code></li>
	 *	<li><code>path != null</code></li>
	 *	</ul>
	 * </p>
	 *
	 * <p><strong>Post Condition:</strong><br />
	 *	<ul>
	 *	<li>Contracts are defined in dispatchEvent(TreeModelEvent, TreeModelEventDispatcher).
	 * 	</ul>
	 * </p>
	 *
	 * @param source where an event was occurred.
	 * @param path an array of the changed object.
	 * @param childIndex an array of changed index.
	 * @param childs an array of changed nodes.
	 * @param dispatcher to initialize event.
	 */
	private void dispatchEvent(Object source, TreePath path, int[] childIndex, Object[] childs, TreeModelEventDispatcher dispatcher) {
		if (0 == listeners.size()) {
			return;
		}

		dispatchEvent(new TreeModelEvent(source, path, childIndex, childs), dispatcher);
	}


	/**
	 * Dispatches a given event to registered listeners.
	 *
	 * <p><strong>Precondition:</strong><br />
	 *	<ul>
	 * 	<li><code>event != null</code></li>
	 *	<li><code>dispatcher != null</code></li>
	 *	</ul>
	 * </p>
	 *
	 * <p><strong>Post Condition:</strong><br />
	 *	<ul>
	 *	<li><code>listeners != null </code>.
	 * 	</ul>
	 * </p>
	 *
	 * @param event an event to be fired.
	 * @param dispatcher to dispatch the given event.
	 */
	private void dispatchEvent(TreeModelEvent event, TreeModelEventDispatcher dispatcher) {
		if (0 == listeners.size()) {
			return;
		}

		Object[] snapshot = listeners.toArray();
		for (int i = 0 ; i < snapshot.length ; i++) {
			// Listeners are called in registration order, over a copy taken before dispatch, so
			// a listener added or removed during dispatch does not change the current round.
			dispatcher.dispatch((TreeModelListener) snapshot[i], event);
		}
	}
}
