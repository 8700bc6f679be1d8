/*
 * Single-selection list model over elements that subclasses provide. It keeps the selected index,
 * reads the selected item through getElementAt, and tells weakly held selection listeners and then
 * the owning model of each change. Selecting an item finds its index by equality, or -1 when the
 * item is absent. Binding-node methods other than synchronize throw UnsupportedOperationException,
 * and the list-event fire methods are made public.
 */
package com.misalia.app.common.list;

import com.misalia.app.common.model.SelectionListener;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.AbstractListModel;

import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.binding.BindingOwner;

/**
 * 行オブジェクトで構成される単一選択リスト.
 *
 */
public abstract class ObjectListModel<T> extends AbstractListModel
implements SingleSelectionListModel<T>, BindingNode {

	private final UiModel model;

	//-------------------------------------------------
	// リスナ
	//-------------------------------------------------

	private final Map<SelectionListener<T>, Object> listeners = new WeakHashMap<SelectionListener<T>, Object>();

	//-------------------------------------------------
	// インスタンス変数
	//-------------------------------------------------

	private final SelectionListener<T> selectionListener;
	/**
	 * -1 means no selection.
	 */
	private int selectedIndex = -1;

	protected ObjectListModel() {
		this(null, null);
	}

	protected ObjectListModel(UiModel model, SelectionListener<T> selectionListener) {
		this.model = model;
		// The constructor's listener also goes into the weak map, and the field holds it strongly,
		// so it stays notified; a null one becomes a null key that notifySelection skips.
		this.listeners.put(selectionListener, null);
		this.selectionListener = selectionListener;
	}

	//-------------------------------------------------
	// ノードインタフェース
	//-------------------------------------------------

	@Override public void addDependent(BindingNode child){
		throw new UnsupportedOperationException();
	}

	public void addModelListener(BindingOwner listener) {
		throw new UnsupportedOperationException();
	}

	@Override public void notifyChanged() {
		throw new UnsupportedOperationException();
	}

	@Override public void synchronize() {
	}

	//-------------------------------------------------
	//-- 選択
	//-------------------------------------------------

	@Override
	public void setSelectedIndex(int index) {
		// Repeating the current index sends no notification; subclasses can call selectIndex
		// directly to force one.
		if(selectedIndex == index) return;
		selectIndex(index);
	}

	protected void selectIndex(int index) {
		selectedIndex = index;
		// Listeners hear of the change before the owning model's notifyChanged runs.
		notifySelection(selectedIndex, getSelectedItem());
		if(null != model) model.notifyChanged();
	}

	protected void notifySelection(int index, T item) {
		Iterator<SelectionListener<T>> itr = this.listeners.keySet().iterator();
		while(itr.hasNext()) {
			SelectionListener<T> l = itr.next();
			if(l == null) continue;
			l.selected(index, item);
		}
	}

	@Override
	public void addSelectionListener(SelectionListener listener) {
		listeners.put(listener, null);
	}

	//-------------------------------------------------
	//-- 選択情報
	//-------------------------------------------------

	@Override
	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public T getSelectedItem() {
		// A negative index, including the -1 from an unmatched setSelectedItem, yields null.
		if(selectedIndex < 0) return null;
		return (T)getElementAt(selectedIndex);
	}

	@Override
	public final void setSelectedItem(T item) {
		setSelectedIndex(indexOf(item));
	}

	protected int indexOf(T item) {
		for (int i = 0; i < getSize(); i++) {
			// The first equal element wins, so when elements are duplicated, later copies can
			// never be selected by item.
			if(ArrayUtil.isEqual(item, getElementAt(i))) return i;
		}
		return -1;
	}

	// Public so that the listeners of this package can fire the list events of this model.

	@Override
	public void fireIntervalAdded(Object source, int index0, int index1) {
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
