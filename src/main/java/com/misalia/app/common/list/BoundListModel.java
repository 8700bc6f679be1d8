package com.misalia.app.common.list;

import java.lang.ref.WeakReference;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataListener;

import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.binding.BindingOwner;

/**
 * <strong>Constraints:</strong>
 *
 * <p>
 *	This class does <strong>not</strong> allow users  to use properties except
 *	<code>source</code>. Mutating properties after its initialization may cause
 *	unexpected failures.
 * </p>
 *
 * <p><strong>Concurrency semantics:</strong></p>
 *	This class is <strong>not</strong> <i>thread safe</i> because all
 *	manipulations always happen on the Event Dispatch Thread, especially AWT thread.
 */
final class BoundListModel implements BindingNode, ListModel {

	private static final LocalizedName logger = new LocalizedName(BoundListModel.class);
	/**
	 * Taken from the binding once at construction. Every ListModel call is forwarded to it.
	 */
	private SingleSelectionListModel model;


	/**
	 * A weak referee to the <code>ItemBinding</code> which is a <em>master</em>
	 * model.
	 */
	private final WeakReference source;


	private final BindingNode observer;


	/**
	 * A customized UI model to interact between selected items in a list
	 * and the binding when such selections were explicitly modified by users.
	 */
	private final BoundListSelectionModel selectionModel;


	private final WeakReference listRef;


	/**
	 * The selection model is built here around the same binding and observer, and it is handed
	 * this list model.
	 */
	BoundListModel(ItemBinding source, BindingNode observer, JList list) {
		model = source.getListModel();

		this.source = new WeakReference(source);
		this.observer = observer;

		this.listRef = new WeakReference(list);


		selectionModel = new BoundListSelectionModel(source, observer, this);
	}


	/**
	 * Gets an attached selection model to the parent list model.
	 *
	 * <p><strong>Precondition:</strong></p>
	 *
	 * <ul>
	 * <li><code>selectionModel != null</code></li>
	 * </ul>
	 *
	 * <p><strong>Post Condition:</strong></p>
	 *
	 * <ul>
	 * <li><code>return != null</code></li>
	 * </ul>
	 *
	 * @return a selection model attached if available.
	 */
	ListSelectionModel getSelectionModel() {

		// Always the same instance, the one created in the constructor.
		return selectionModel;
	}


	/** The model that this node is registered on synchronizes its dependents: this node updates. */
	@Override
	public void synchronize() {
		update();
	}

	/**
	 * {@inheritDoc }
	 *
	 * <p><strong>Concurrency:</strong></p>
	 *
	 * <ul>
	 * <li>This method should be called on the Event Dispatch Thread (AWT thread).
	 * </ul>
	 */
	@Override
	public void update() {
		logger.log("parentChanged() begin.");


		final JList list = (JList) listRef.get();
		final ItemBinding binding = (ItemBinding) source.get();
		// Once the list or the binding has been collected, the method returns without updating
		// anything and without the closing log line.
		if (null == list || null == binding) {
			return;
		}

		final boolean nonSingleSelect = binding.isMultiple();
		// The list is enabled only while the binding is multiple.
		list.setEnabled(nonSingleSelect);

		// Updates selected *index* in this list.
		selectionModel.onParentChanged();


		// Triggers the selected item to be made visible.
		if (binding.isEditable()) {
			// Must come after onParentChanged, so that the lead index reflects the refreshed
			// selection. It only runs for editable bindings.
			list.ensureIndexIsVisible(selectionModel.getLeadSelectionIndex());
		}

		logger.log("parentChanged() end.");
	}


	/**
	 * Not supported.
	 */
	public void attachSource(BindingOwner owner) { throw new UnsupportedOperationException(); }


	/**
	 * {@inheritDoc }
	 *
	 * Not supported.
	 */
	@Override
	public void notifyChanged() { throw new UnsupportedOperationException(); }


	/**
	 * {@inheritDoc }
	 *
	 * Not supported.
	 */
	@Override
	public void attachNode(BindingNode node) { throw new UnsupportedOperationException(); }


	/**
	 * {@inheritDoc}
	 *
	 * <p><strong>Preconditions:</strong></p>
	 *
	 * <ul>
	 * <li><code>listener != null</code></li>
	 * </ul>
	 *
	 * @see ListDataListener
	 */
	public void addListDataListener(ListDataListener listener) {
		model.addListDataListener(listener);
	}


	/**
	 * {@inheritDoc}
	 *
	 * <p><strong>Preconditions:</strong></p>
	 *
	 * <ul>
	 * <li><code>listener != null</code></li>
	 * </ul>
	 *
	 * @see ListDataListener
	 */
	public void removeListDataListener(ListDataListener listener) {
		model.removeListDataListener(listener);
	}


	/**
	 * Returns the number of indices in the list.
	 *
	 * @return the number of indices in the list.
	 */
	public int getSize() {
		return model.getSize();
	}


	/**
	 * Gets an element at a given index.
	 *
	 * <p><strong>Preconditions:</strong></p>
	 *
	 * <ul>
	 * <li><code>0 <= index &lt; getSize()</code></li>
	 * </ul>
	 *
	 * @param index
	 */
	public Object getElementAt(int index) {
		return model.getElementAt(index);
	}

}
