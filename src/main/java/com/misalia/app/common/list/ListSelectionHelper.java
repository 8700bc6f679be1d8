/*
 * Binds the single selection of a SingleSelectionListModel to a list of items or a label. getItems
 * reads the selected index, and setItems and setFilter search the list and write an index back
 * through getSelectedIndex and setSelectedIndex, which subclasses may override. Item lookup
 * compares by reference, and label lookup compares through ArrayUtil.isEqual.
 */
package com.misalia.app.common.list;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.misalia.basis.label.Labeled;
import com.misalia.basis.util.lang.ArrayUtil;

/**
 * {@code ListModel} の選択状態を設定するための補助機能を提供します。
 * 
 * @param <T> アイテムの型。
 */
public class ListSelectionHelper<T> implements ItemBinding<T> {
	private final UiModel context;
	private final SingleSelectionListModel list;
	private final Condition enabledCheck;

	/**
	 * このクラスのインスタンスを構築します。
	 * 
	 * @param context 選択対象オブジェクトを保持するコンテキスト。
	 * @param list 選択対象リスト。
	 */
	public ListSelectionHelper(UiModel context, SingleSelectionListModel list) {
		this(context, list, null);
	}

	/**
	 * このクラスのインスタンスを構築します。
	 * 
	 * @param context 選択対象オブジェクトを保持するコンテキスト。
	 * @param list 選択対象リスト。
	 * @param enabledCheck {@code null}でない場合、{@link #isMultiple()}は
	 * {@link Condition#evaluate()}の戻り値と一致し、引数{@code context}は使用されません。
	 * {@code null}は引数{@code context}のメソッド{@link UiModel#isEditable()}を使用することを
	 * 意味します。
	 */
	public ListSelectionHelper(UiModel context, SingleSelectionListModel list, Condition enabledCheck) {
		this.context = context;
		this.list = list;
		this.enabledCheck = enabledCheck;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isMultiple() {
		// When a Condition is given, the context is never consulted, so the context may be null in
		// that case.
		if (this.enabledCheck == null) {
			return this.context.isEditable();
		}
		else {
			return this.enabledCheck.evaluate();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final SingleSelectionListModel getListModel() {
		return this.list;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final List<T> getItems() {
		List<T> result;
		// The result always has zero or one element: an empty list when nothing is selected,
		// otherwise a new list holding just the selected element.
		int selectedIndex = getSelectedIndex();
		if (selectedIndex < 0 ) {
			result = Collections.emptyList();
		}
		else {
			result = new ArrayList<T>();
			// Unchecked cast: the list's elements are assumed to be of type T.
			result.add((T)this.list.getElementAt(selectedIndex));
		}
		return result;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setItems(List<T> values) {
		// Only the first value counts. For example, with [b, c] against the list [a, b, c], index
		// 1 is selected. A null or empty list, or a first value that is not in the list, selects
		// -1 and so clears the selection.
		setSelectedIndex((values == null || values.isEmpty()) ? -1 : indexOfElement(values.get(0)));
	}
	
	private int indexOfElement(T value) {
		for (int index = 0; index < this.list.getSize(); index++) {
			// This is reference identity, not equals, so an equal but distinct object is not
			// found.
			if (this.list.getElementAt(index) == value) {
				return index;
			}
		}
		return -1;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setFilter(Labeled value) {
		// A null label clears the selection, and a label that matches no element also ends in -1.
		setSelectedIndex((value == null) ? -1 : indexOfLabel(value));
	}

	/**
	 * 選択インデックスを取得します。
	 * <p>
	 *   このクラスは {@link #setItems(List)} および {@link #getItems()} の
	 *   手段を提供しているため、選択
	 *   位置のバインディングには、このメソッドではなくそれらのメソッドが使用されます。
	 * 
	 * @return 位置。
	 * 
	 */
	protected int getSelectedIndex() {
		return this.list.getSelectedIndex();
	}

	protected void setSelectedIndex(int index) {
		this.list.setSelectedIndex(index);
	}
	
	private int indexOfLabel(Labeled selectableLabeled) {
		for (int index = 0; index < this.list.getSize(); index++) {
			Object model = this.list.getElementAt(index);
			// The elements are checked only up to the first match, so a non-Labeled element that
			// comes after the match does not cause the exception.
			if (model instanceof Labeled == false) {
				throw new UnsupportedOperationException(
					this.getClass().getName() + "#setSelection("
					+ "ILabeled[Label=" + selectableLabeled.label() + "])"
					+ ": Members in list are not ILabeled object.");
			}
			Labeled labeled = (Labeled)model;
			if (ArrayUtil.isEqual((Object) labeled.label(), (Object) selectableLabeled.label())) {
				return index;
			}
		}
		return -1;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final SelectionMode getSelectionModel() {
		// The mode is fixed at NONE, whatever the state of the list or the result of isMultiple.
		return SelectionMode.NONE;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean isEditable() {
		return true;
	}
}
