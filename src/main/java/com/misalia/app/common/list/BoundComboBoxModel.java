package com.misalia.app.common.list;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.ListDataListener;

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
public final class BoundComboBoxModel
		extends AbstractListModel
		implements BindingNode, BindingOwner, ComboBoxModel {

	/**
	 * Read from the binding once at construction and held strongly, while the binding itself is
	 * held only weakly.
	 */
	private final SingleSelectionListModel model;
	private final WeakReference source;
	private final BindingNode observer;


	private final WeakReference comboRef;


	/**
	 * source must not be null, because its list model is read at once.
	 */
	BoundComboBoxModel(ItemBinding source, BindingNode observer, JComboBox combo) {
		model = source.getListModel();

		this.source = new WeakReference(source);
		this.observer = observer;

		comboRef = new WeakReference(combo);
	}


	/** The model that this node is registered on synchronizes its dependents: this node updates. */
	@Override
	public void synchronize() {
		update();
	}

	/**
	 * {@inheritDoc }
	 *
	 * <p>
	 *	Synchronizes the enabled state of the combo box with the binding and
	 *	refreshes its items.
	 * </p>
	 */
	@Override
	public void update() {

		final JComboBox combo = (JComboBox) comboRef.get();
		final ItemBinding binding = (ItemBinding) source.get();
		// Once the combo box or the binding has been collected, nothing is refreshed.
		if (null == combo || null == binding) {
			return;
		}


		// Enables the combo box only while the binding allows changes.
		combo.setEnabled(binding.isMultiple());


		// Notifies change always to refresh items.
		fireContentsChanged(this, -1, -1);
	}


	/**
	 * {@inheritDoc}
	 * @see BindingOwner#modelChanged(BindingNode)
	 */
	@Override
	public void modelChanged(BindingNode node) {
		// Any change reported by a bound node refreshes the whole combo box.
		update();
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
	 * Answers the element at a given index.
	 *
	 * <p><strong>Preconditions:</strong></p>
	 *
	 * <ul>
	 * <li><code>0 <= index < getSize()</code></li>
	 * </ul>
	 *
	 * @param index
	 */
	public Object getElementAt(int index) {
		return model.getElementAt(index);
	}


	/**
	 * {@inheritDoc}
	 *
	 * <p>Propagates to the predecessor.</p>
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
		// Listeners are registered on the wrapped list model, not on this object.
		model.addListDataListener(listener);
	}


	/**
	 * {@inheritDoc}
	 *
	 * <p>Propagates to the predecessor.</p>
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
	 * Answers the first of the currently selected items.
	 *
	 * @return selected item, or <code>null</code> if there is none.
	 */
	private Object currentSelection() {
		// Only the first of the binding's items counts as selected. An empty list, or a collected
		// combo box or binding, gives null.
		final JComboBox combo = (JComboBox) comboRef.get();
		final ItemBinding binding = (ItemBinding) source.get();
		if (null == combo || null == binding) {
			return null;
		}

		final List itemList = binding.getItems();
		if (itemList.isEmpty()) {
			return null;
		}

		return itemList.get(0);
	}


	/**
	 * Sets a given object to the selected item.
	 *
	 * <p><strong>Post Condition:</strong></p>
	 *
	 * <ul>
	 * <li>Selected items were changed.</li>
	 * </ul>
	 *
	 * @param item an object to be set, which can be <code>null</code>.
	 * @see JComboBox#setSelectedItem(Object)
	 */
	public void setSelectedItem(Object item) {
		final JComboBox combo = (JComboBox) comboRef.get();
		final ItemBinding binding = (ItemBinding) source.get();
		if (null == combo || null == binding) {
			return;
		}

		// Does nothing if single item mode
		if (!binding.isMultiple()) {
			return;
		}

		// Keeps current selections to restore them on failure.
		final List previous = binding.getItems();
		// The new selection is always a one-element list, even for null, and it replaces any
		// earlier multiple selection.
		try {
			final List newSelections = new ArrayList(1);
			newSelections.add(item);
			binding.setItems(newSelections);
		} catch (Exception t) {
			// The earlier items are put back and the same exception is rethrown. The observer is
			// not notified and no redraw is fired.
			binding.setItems(previous);
			throw t;
		}

		// Notifies the change
		observer.notifyChanged();

		// Redraws entire view.
		fireContentsChanged(this, -1, -1);
	}


	/**
	 * Read from the binding on every call. Nothing is stored here.
	 */
	public Object getSelectedItem() {
		return currentSelection();
	}


	public void attachSource(BindingOwner p1) { throw new UnsupportedOperationException(); }


	/**
	 * {@inheritDoc }
	 *
	 * Not supported.
	 */
	@Override
	public void notifyChanged() { throw new UnsupportedOperationException(); }


	/**
	 * {@inheritDoc}
	 *
	 * Not supported.
	 */
	@Override
	public void attachNode(BindingNode node) { throw new UnsupportedOperationException(); }

}
