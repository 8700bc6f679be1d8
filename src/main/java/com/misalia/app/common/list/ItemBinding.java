/*
 * Binds a list's selection: the list model to choose from, the chosen items, selection by label,
 * and the mode, multiple and editable flags.
 */
package com.misalia.app.common.list;

import com.misalia.basis.label.Labeled;

import java.util.List;

/**
 * リストの選択項目をバインドするためのモデルを定義します。
 *
 * @param <T> アイテムの型。
 */
public interface ItemBinding<T> {

	/** 複数の項目を選択できるかどうか。 */
	boolean isMultiple();

	/** 選択対象のリスト。 */
	SingleSelectionListModel getListModel();

	/** 選択されている項目。 */
	List<T> getItems();

	void setItems(List<T> values);

	/** 指定のラベルを持つ項目を選択します。 */
	void setFilter(Labeled value);

	SelectionMode getSelectionModel();

	boolean isEditable();
}
