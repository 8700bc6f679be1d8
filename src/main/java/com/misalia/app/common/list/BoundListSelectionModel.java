/*
 * Keeps a JList selection and an ItemBinding's selected items in step by wrapping a
 * DefaultListSelectionModel. Reads forward straight to the delegate. Each mutator works only when
 * the owner reports multiple selection: it changes the delegate, pushes the selected elements to
 * the owner and fires the refresh target. The other direction runs through onParentChanged, which
 * rebuilds the delegate's selection from the owner's items by equality against the list model and
 * does not notify back.
 */
package com.misalia.app.common.list;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.framework.ui.binding.BindingNode;

public class BoundListSelectionModel implements ListSelectionModel {

	private final LocalizedName log = new LocalizedName(BoundListSelectionModel.class);

	/**
	 * Source and sink of the selected items; its isMultiple flag gates every mutator below.
	 */
	private final ItemBinding owner;

	private final BindingNode refreshTarget;

	/**
	 * Supplies the elements that indices map to, in both notifySelectionChanged and
	 * restoreSelection.
	 */
	private final BoundListModel listModel;

	/**
	 * 選択状態を管理するmodelです。
	 */
	private final DefaultListSelectionModel delegate = new DefaultListSelectionModel();

	public BoundListSelectionModel(final ItemBinding owner, final BindingNode refreshTarget,
			final BoundListModel listModel) {
		this.owner = owner;
		this.refreshTarget = refreshTarget;
		this.listModel = listModel;
		// The Swing selection mode is taken from the owner once, here; after that it changes only
		// through setSelectionMode.
		delegate.setSelectionMode(owner.getSelectionModel().toListSelectionMode());
	}

	@Override
	public int getMinSelectionIndex() {
		return delegate.getMinSelectionIndex();
	}

	@Override
	public int getMaxSelectionIndex() {
		return delegate.getMaxSelectionIndex();
	}

	@Override
	public boolean getValueIsAdjusting() {
		return delegate.getValueIsAdjusting();
	}

	@Override
	public int getSelectionMode() {
		return delegate.getSelectionMode();
	}

	@Override
	public void setSelectionMode(final int selectionMode) {
		delegate.setSelectionMode(selectionMode);
	}

	@Override
	public boolean isSelectedIndex(final int index) {
		return delegate.isSelectedIndex(index);
	}

	@Override
	public boolean isSelectionEmpty() {
		return delegate.isSelectionEmpty();
	}

	@Override
	public void addListSelectionListener(final ListSelectionListener x) {
		delegate.addListSelectionListener(x);
	}

	@Override
	public void removeListSelectionListener(final ListSelectionListener x) {
		delegate.removeListSelectionListener(x);
	}

	@Override
	public void clearSelection() {
		// When the owner is not multiple, this and every other mutator return before touching the
		// delegate, so the selection and the owner's items stay as they are and no refresh is
		// fired.
		if (!owner.isMultiple()) {
			return;
		}
		delegate.clearSelection();
		notifySelectionChanged();
	}

	@Override
	public void setSelectionInterval(final int index0, final int index1) {
		if (!owner.isMultiple()) {
			return;
		}
		delegate.setSelectionInterval(index0, index1);
		notifySelectionChanged();
	}

	@Override
	public void addSelectionInterval(final int index0, final int index1) {
		if (!owner.isMultiple()) {
			return;
		}
		delegate.addSelectionInterval(index0, index1);
		notifySelectionChanged();
	}

	@Override
	public void removeSelectionInterval(final int index0, final int index1) {
		if (!owner.isMultiple()) {
			return;
		}
		delegate.removeSelectionInterval(index0, index1);
		notifySelectionChanged();
	}

	@Override
	public void insertIndexInterval(final int index, final int length, final boolean before) {
		if (!owner.isMultiple()) {
			return;
		}
		delegate.insertIndexInterval(index, length, before);
		notifySelectionChanged();
	}

	@Override
	public void removeIndexInterval(final int index0, final int index1) {
		if (!owner.isMultiple()) {
			return;
		}
		delegate.removeIndexInterval(index0, index1);
		notifySelectionChanged();
	}

	@Override
	public void setValueIsAdjusting(final boolean valueIsAdjusting) {
		if (!owner.isMultiple()) {
			return;
		}
		// Notification follows even when only the adjusting flag changes, so the owner's items are
		// rewritten on every call, including while adjusting.
		delegate.setValueIsAdjusting(valueIsAdjusting);
		notifySelectionChanged();
	}

	@Override
	public int getAnchorSelectionIndex() {
		return delegate.getAnchorSelectionIndex();
	}

	@Override
	public int getLeadSelectionIndex() {
		return delegate.getLeadSelectionIndex();
	}

	@Override
	public void setAnchorSelectionIndex(final int anchorIndex) {
		if (!owner.isMultiple()) {
			return;
		}
		delegate.setAnchorSelectionIndex(anchorIndex);
		notifySelectionChanged();
	}

	@Override
	public void setLeadSelectionIndex(final int leadIndex) {
		if (!owner.isMultiple()) {
			return;
		}
		delegate.setLeadSelectionIndex(leadIndex);
		notifySelectionChanged();
	}

	/**
	 * 親モデルの変更に合わせて、このmodelの内容を変更します。
	 */
	void onParentChanged() {
		log.debug("parentChanged() begin.");
		// The owner's current items become the new selection; items that have no equal element in
		// the list model are dropped.
		restoreSelection(owner.getItems().toArray());
		log.debug("parentChanged() end.");
	}

	/**
	 * このmodelの選択状態が変更されたときに、モデルとコンポーネントに通知します。
	 */
	private void notifySelectionChanged() {
		// getSelectedIndices is the ListSelectionModel default, which scans from the minimum to
		// the maximum index through this class's delegating getters, so items come out in
		// ascending index order; for example, rows 2 and 0 selected in [a, b, c] give [a, c].
		final int[] indices = getSelectedIndices();
		final List<Object> items = new ArrayList<Object>(indices.length);
		for (int i = 0; i < indices.length; i++) {
			items.add(listModel.getElementAt(indices[i]));
		}
		// Items are stored on the owner before fireChanged, so nodes refreshed by the target read
		// the new selection.
		owner.setItems(items);
		refreshTarget.fireChanged();
	}

	/**
	 * このmodelの選択状態を、指定した要素に合わせて変更します。
	 *
	 * @param selected
	 *            選択する要素
	 */
	private void restoreSelection(final Object[] selected) {
		// Writes go to the delegate directly rather than through this class's mutators, so
		// rebuilding skips the isMultiple gate and never calls notifySelectionChanged back into
		// the owner.
		delegate.clearSelection();
		for (int i = 0; i < selected.length; i++) {
			final int size = listModel.getSize();
			for (int ind = 0; ind < size; ind++) {
				// Each item selects only its first equal element, because of the break below; in
				// single-selection mode, addSelectionInterval on DefaultListSelectionModel
				// replaces the selection, so the last matched item wins. Example: list [a, b, a]
				// with items [a] selects index 0 only.
				if (listModel.getElementAt(ind).equals(selected[i])) {
					delegate.addSelectionInterval(ind, ind);
					break;
				}
			}
		}
	}

}
