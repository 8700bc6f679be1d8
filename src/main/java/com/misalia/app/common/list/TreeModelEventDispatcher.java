package com.misalia.app.common.list;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * <strong>Implementation Note:</strong>
 *
 * <p>
 *	This class performs as a kind of <strong>Command</strong>.
 * </p>
 */
abstract class TreeModelEventDispatcher {

	/**
	 * Dispatches given event to registered listener so that hiding
	 * details of various listeners and available methods.
	 *
	 * <p><strong>Precondition:</strong><br />
	 *	<ul>
	 * 	<li><code>listener != null</code></li>
	 *	<li><code>event != null</code></li>
	 *	</ul>
	 * </p>
	 *
	 * @param listener to be notified.
	 * @param event to be dispatched.
	 */
	abstract void dispatch(TreeModelListener listener, TreeModelEvent event);
}
