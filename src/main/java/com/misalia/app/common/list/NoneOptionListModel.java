package com.misalia.app.common.list;

import com.misalia.basis.label.BaseLocalizedText;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;


/**
 * Decorates a selection model with a leading item which stands for
 * <em>no selection</em>. Indices are shifted by one against the decorated model.
 */
public class NoneOptionListModel<T> extends ObjectListModel<T> implements ListDataListener {

	/**
	 * Defines a localized text for an item to link to none option.
	 */
	public final static BaseLocalizedText noneLabel =
			new BaseLocalizedText(new String[][] { { "en", "(Select None)" }, { "ja", "(指定せず)" } });


	/** A decorated model. */
	private final SingleSelectionListModel model;

	/**
	 * Shown at index 0. The decorated model's items follow from index 1 to its size.
	 */
	private final Object noneItem;


	/**
	 * Wraps a selection model to make a pseudo <em>none option</em> radio button.
	 *
	 * @param model to be decorated.
	 * @param noneOption object represents none option.
	 */
	public NoneOptionListModel(SingleSelectionListModel<T> model, Object noneOption) {
		// The base class gets no tab and no selection listener.
		super(null, null);

		this.model = model;
		noneItem = noneOption;

		// Listens to the decorated model so that its events can be fired again, shifted by one.
		model.addListDataListener(this);
	}


	/**
	 * Wraps a selection model to make a pseudo <em>none option</em> radio button.
	 *
	 * <p><strong>Precondition:</strong></p>
	 *
	 * <ul>
	 * <li><code>model != null</code>.</li>
	 * </ul>
	 *
	 * @param model to be decorated.
	 */
	public NoneOptionListModel(SingleSelectionListModel<T> model) {
		this(model, noneLabel);
	}


	/**
	 * {@inheritDoc}
	 *
	 * <p>Increments total elements to none-option element.</p>
	 *
	 */
	public int getSize() { return model.getSize() + 1; }


	/**
	 * {@inheritDoc}
	 *
	 * <p>Answers the none option at index 0, otherwise the element of the
	 *	decorated model at the preceding index.</p>
	 *
	 * @param index the requested index.
	 */
	public Object getElementAt(int index) {
		if (0 == index) {
			return noneItem;
		}

		return model.getElementAt(index - 1);
	}


	/** {@inheritDoc} */
	@Override
	public void update() {}


	@Override
	public void setSelectedIndex(int index) {
		// Index 0, the none option, maps to -1 and clears the inner selection, and so does any
		// negative index. E.g. index 3 selects inner index 2.
		final int adjusted = (index < 0) ? -1 : index - 1;
		model.setSelectedIndex(adjusted);
	}


	/**
	 * {@inheritDoc}
	 *
	 * <p>refer {@link SingleSelectionListModel#getSelectedIndex()}</p>
	 *
	 */
	@Override
	public int getSelectedIndex() {
		// An inner -1 (no selection) becomes 0, so the none option reads as selected whenever the
		// decorated model has nothing selected.
		return model.getSelectedIndex() + 1;
	}


	@Override
	public T getSelectedItem() {
		// Index 0 is the none option and gives null rather than noneItem.
		return (getSelectedIndex() <= 0) ? null : (T) model.getElementAt(getSelectedIndex() - 1);
	}


	/** {@inheritDoc} */
	public void intervalAdded(ListDataEvent event) {
		// Shifts indices up by one for the leading none item. E.g. inner 0..2 is fired as 1..3.
		fireIntervalAdded(this, event.getIndex0() + 1, event.getIndex1() + 1);
	}


	/** {@inheritDoc} */
	public void intervalRemoved(ListDataEvent event) {
		fireIntervalRemoved(this, event.getIndex0() + 1, event.getIndex1() + 1);
	}


	/** {@inheritDoc} */
	public void contentsChanged(ListDataEvent event) {
		fireContentsChanged(this, event.getIndex0() + 1, event.getIndex1() + 1);
	}

}
