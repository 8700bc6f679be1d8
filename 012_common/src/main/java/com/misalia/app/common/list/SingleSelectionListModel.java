package com.misalia.app.common.list;

import com.misalia.app.common.model.SelectionListener;

import javax.swing.ListModel;

/**
 * 一つの項目を選択できる {@code ListModel} です。選択がないときの位置は -1 です。
 *
 * @param <T> アイテムの型。
 */
public interface SingleSelectionListModel<T> extends ListModel {

	int getSelectedIndex();

	void setSelectedIndex(int index);

	T getSelectedItem();

	void setSelectedItem(T item);

	void addSelectionListener(SelectionListener listener);
}
