/*
 * A list model that shows whatever ListModel a ListSource currently supplies, picked by the
 * source's key. Before each read, syncSource compares the key with the last one, and when it
 * differs, replaceDelegate swaps the delegate and fires a removal of all old rows and an addition
 * of all new rows. SourceListener forwards the delegate's own events as this model's events.
 * Selection goes to the delegate when it is a SingleSelectionListModel; otherwise only an index is
 * held in pendingIndex.
 */
package com.misalia.app.common.list;

import com.misalia.app.common.model.SelectionListener;

import java.util.Collections;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.binding.BindingOwner;

/**
 * {@link ListSource}から取得したモデルに委譲するリストモデルです。
 * 
 * @param <T> 各行の型。
 */
public class SelectableListModel<T> extends AbstractListModel implements SingleSelectionListModel<T>, BindingNode {
	private final ListSource source;
	private final SourceListener listener = new SourceListener(this);
	/**
	 * Null only before the first reloadSource in the constructor, or when the source supplies no
	 * model.
	 */
	private ListModel delegate;
	/**
	 * The key of the current delegate, updated before the swap, so that syncSource calls made
	 * while the swap's events are being handled see no change and do not start a nested reload.
	 */
	private Object currentKey;

	/**
	 * The selection for a delegate that cannot hold one; -1 means nothing is selected.
	 */
	private int pendingIndex = -1;
	/**
	 * True while the delegate is being swapped: outside setSelectedIndex calls are ignored and
	 * getSelectedIndex reports -1, so listeners reacting to the swap's events cannot change or
	 * read a half-switched selection.
	 */
	private boolean updating;

	/**
	 * インスタンスを構築します。
	 * 
	 * @param source ソース。
	 */
	public SelectableListModel(ListSource source) {
		super();
		this.source = source;
		reloadSource();
	}


	@Override
	public int getSize() {
		// Every read first checks the source key, so a new key takes effect on the next getSize or
		// getElementAt.
		syncSource();
		
		return this.delegate.getSize();
	}


	@Override
	public Object getElementAt(int index) {
		syncSource();
		
		return this.delegate.getElementAt(index);
	}


	@Override
	public void setSelectedIndex(int index) {
		if (this.updating) {
			return;
		}
		applySelectedIndex(index);
	}

	/** Whether the list shown may not be changed (a {@link com.misalia.app.common.model.ReadOnlyListModel}). */
	public boolean isReadOnly() {
		return delegate instanceof com.misalia.app.common.model.ReadOnlyListModel;
	}

	public boolean isUpdating() {
		return updating;
	}

	/**
	 * Bypasses the updating check, which lets replaceDelegate restore the selection during a swap.
	 */
	private void applySelectedIndex(int index) {
		syncSource();
		if (this.delegate instanceof SingleSelectionListModel) {
			((SingleSelectionListModel)this.delegate).setSelectedIndex(index);
		}
		else {
			this.pendingIndex = index;
		}
		
	}


	@Override
	public int getSelectedIndex() {
		return computeSelectedIndex();
	}
	
	private int computeSelectedIndex() {
		if (this.updating) {
			return -1;
		}
		syncSource();
		if (this.delegate instanceof SingleSelectionListModel) {
			return ((SingleSelectionListModel)this.delegate).getSelectedIndex();
		}
		else {
			return this.pendingIndex;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public T getSelectedItem() {
		syncSource();
		
		if (this.delegate instanceof SingleSelectionListModel) {
			return (T)((SingleSelectionListModel)this.delegate).getSelectedItem();
		}
		else {
			// A pending index that is out of range for the current delegate fails in getElementAt.
			if (this.pendingIndex < 0) {
				return null;
			}
			else {
				return (T)getElementAt(this.pendingIndex);
			}
		}
	}

	@Override
	public final void setSelectedItem(T item) {
		syncSource();
		
		// Matching uses ArrayUtil.isEqual, not reference identity, and the first match wins. An
		// item that is not found selects -1, which clears the selection.
		for (int index = 0; index < getSize(); index++) {
			if (ArrayUtil.isEqual(item, getElementAt(index))) {
				// Goes through setSelectedIndex, so during a delegate swap the call has no effect.
				setSelectedIndex(index);
				
				return;
			}
		}

		setSelectedIndex(-1);
	}
	
	@Override
	public void addListDataListener(ListDataListener listener) {
		super.addListDataListener(listener);
	}

	@Override
	public void removeListDataListener(ListDataListener listener) {
		super.removeListDataListener(listener);
	}

	@Override
	public ListDataListener[] getListDataListeners() {
		return super.getListDataListeners();
	}
	
	/** The model that this node is registered on synchronizes its dependents: this node refreshes. */
	@Override
	public void synchronize() {
		refresh();
	}

	@Override
	public void refresh() {
		syncSource();
	}

	@Override
	public void clearItems() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void removeSelectionListener(BindingNode listener) {
		throw new UnsupportedOperationException();
	}
	
	private void syncSource() {
		// Example: if the key changes from A to B, the delegate is reloaded; if it stays A, the
		// current delegate is kept even when the source would now return another model for A.
		if (ArrayUtil.isEqual(this.source.getValue(), this.currentKey)) {
			return;
		}
		
		reloadSource();
	}

	private void reloadSource() {
		this.currentKey = this.source.getValue();
		replaceDelegate(this.source.getModel());
	}

	private void replaceDelegate(ListModel newDelegate) {
		// The same model again causes no events and no change of selection.
		if (newDelegate == this.delegate) {
			return;
		}
		// Read before the swap: the new delegate's own selection, or -1 when it cannot hold one,
		// which also clears any pendingIndex.
		int selecteIndex = selectedIndexOf(newDelegate);
		this.updating = true;
		try {
			ListModel oldModel = this.delegate;
			// スタブ
			this.delegate = new ListBackedModel<>(Collections.emptyList());
			if (oldModel != null) {
				if (oldModel.getSize() > 0) {
			    	// Example: with 3 old rows, removal of 0..2 is fired, and with 5 new rows,
			    	// addition of 0..4 follows. An empty model fires nothing.
			    	fireIntervalRemoved(this, 0, oldModel.getSize() - 1);
			    }
			}
			if (oldModel != null) {
				// Unhooked so that later changes in the old model are no longer forwarded as this
				// model's events.
				oldModel.removeListDataListener(this.listener);
			}
			this.delegate = newDelegate;
			if (this.delegate != null) {
				this.delegate.addListDataListener(this.listener);
			}
			if (this.delegate != null) {
			    if (this.delegate.getSize() > 0) {
			    	fireIntervalAdded(this, 0, this.delegate.getSize() - 1);
			    }
			}
			// Writes the new delegate's own selection back to it; for a plain ListModel it resets
			// pendingIndex to -1.
			applySelectedIndex(selecteIndex);
		}
		finally {
			this.updating = false;
		}
	}

	private int selectedIndexOf(ListModel model) {
		if (model instanceof SingleSelectionListModel) {
			return ((SingleSelectionListModel<?>)model).getSelectedIndex();
		}
		else {
			return -1;
		}
	}

	/**
	 * A listener added here stays on the delegate that was current at the time; replaceDelegate
	 * does not move it to a new delegate.
	 */
	@Override
	public void addSelectionListener(SelectionListener listener) {
		// 委譲先が選択モデルでない場合、リスナは登録されない。
		if (this.delegate instanceof SingleSelectionListModel) {
			((SingleSelectionListModel<?>)this.delegate).addSelectionListener(listener);
		}
	}

	public void addSelectionListener(BindingOwner owner) {
		throw new UnsupportedOperationException();
	}

	// Public so that the listeners of this package can fire the list events of this model.

	@Override
	public void fireIntervalAdded(Object source, int index0, int index1) {
		// Made public only to widen access, so that SourceListener can forward events; the
		// behavior is the superclass's.
		super.fireIntervalAdded(source, index0, index1);
	}

	@Override
	public void fireIntervalRemoved(Object source, int index0, int index1) {
		super.fireIntervalRemoved(source, index0, index1);
	}

	@Override
	public void fireContentsChanged(Object source, int index0, int index1) {
		super.fireContentsChanged(source, index0, index1);
	}
}
