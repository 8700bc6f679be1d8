package com.misalia.app.common.list;

import com.misalia.app.common.model.SelectionListener;

import java.util.Collections;
import java.util.List;

import com.misalia.basis.util.collection.Pool;

/**
 * Adapts a {@link List} to a selectable list model.
 */
public class ListBackedModel<T> extends ObjectListModel<T> {

	/** A list which provides contents to this. */
	private final List items;


	/**
	 * Constructs an empty model.
	 */
	public ListBackedModel() { this(null, Collections.EMPTY_LIST, null, null); }


	/**
	 * Constructs a model wrapping the given items.
	 *
	 * <p><strong>Precondition:</strong></p>
	 *
	 * <ul>
	 * <li>iff <code>list == null</code> then use empty list.</li>
	 * </ul>
	 *
	 * @param list items to be wrapped.
	 */
	public ListBackedModel(List list) { this(null, list, null, null); }


	/**
	 * Constructs a model containing several items.
	 *
	 * <p><strong>Precondition:</strong></p>
	 *
	 * <ul>
	 * <li>iff <code>list == null</code> then use empty list.</li>
	 * <li>iff <code>list is a Pool</code> then its changes are forwarded
	 *     to the listeners of this model.</li>
	 * </ul>
	 *
	 * @param tab to where a new instance is attached.
	 * @param list items to be wrapped.
	 * @param selection to be initially selected.
	 * @param selectionListener to be notified of selection changes.
	 */
	public ListBackedModel(UiModel tab, List list, T selection, SelectionListener<T> selectionListener) {
		super(tab, selectionListener);

		// A null list becomes the shared immutable empty list, so items is never null.
		items = (null == list) ? Collections.EMPTY_LIST : list;
		// Only a Pool forwards its later changes to this model's listeners. Changes to any other
		// list raise no events here.
		if (list instanceof Pool) {
			((Pool) list).addListDataListener(new ListBackedModelForwarder(this));
		}

		// Must stay after items is assigned, because the initial selection is looked up in them.
		setSelectedIndex(indexOf(selection));
	}


	/**
	 * Constructs a model containing several items.
	 * @param tab to where a new instance is attached.
	 * @param list items to be wrapped.
	 * @param selection to be initially selected.
	 */
	public ListBackedModel(UiModel tab, List list, T selection) { this(tab, list, selection, null); }


	/** {@inheritDoc} */
	public int getSize() { return items.size();  }


	/**
	 * {@inheritDoc}
	 *
	 * @param index  the requested index.
	 * @return the item, or <code>null</code> if the index is out of range.
	 */
	public Object getElementAt(int index) {
		// Out-of-range indices, negative ones included, answer null instead of throwing.
		if ((index < 0) || (index >= items.size())) {
			return null;
		}

		return items.get(index);
	}

}
