package com.misalia.app.common.list;

import java.lang.ref.WeakReference;

import javax.swing.AbstractSpinnerModel;
import javax.swing.JSpinner;

import com.misalia.basis.util.text.Strings;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.binding.BindingOwner;

/**
 * <strong>Concurrency semantics:</strong>
 *
 * <p>
 *	This class is <strong>not thread-safe</strong> because all operations
 *	are expected to be executed on a single UI (AWT) thread.
 * </p>
 */
final class BoundSpinnerModel extends AbstractSpinnerModel implements BindingNode {


	/* The following members cache a peek of a last state of the spinner. */

	/** The entire size of the list. */
	private int maximum;

	/** A beginning index of the window. */
	private int minimum;

	/** A step by which a value is set or unset. */
	private int step;

	/** Currently displayed size of list items. */
	private int value;


	/**
	 * The spinner and the row selection are both held weakly. Each method returns early, or
	 * returns -1, once the one it needs is gone.
	 */
	private final WeakReference spinnerRef;

	/** A referee to the list model to dynamically bind the model. */
	private final WeakReference source;


	BoundSpinnerModel(JSpinner spinner, RowSelection source) {
		spinnerRef = new WeakReference(spinner);
		this.source = new WeakReference(source);

		// Caches the starting values so that the first update only refreshes on a real change.
		snapshot();
	}


	/** The model that this node is registered on synchronizes its dependents: this node updates. */
	@Override
	public void synchronize() {
		update();
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>This method makes a default renderer up to date if a {@link RowSelection}
	 *	had been changed.
	 *
	 * @see BindingNode#update()
	 */
	@Override
	public void update() {

		final JSpinner spinner = (JSpinner) spinnerRef.get();
		final RowSelection rowSelection = (RowSelection) source.get();
		if (null == spinner || null == rowSelection) {
			return;
		}

		// Takes a new snapshot, which fires a change, only when capacity, count, index or offset
		// differ from the cached copy.
		if (isStale()) {
			snapshot();
		}

		// The spinner is enabled exactly while the row selection is wrapping.
		if (spinner.isEnabled() != rowSelection.isWrapping()) {
			spinner.setEnabled(rowSelection.isWrapping());
		}

	}


	/**
	 * Not supported.
	 */
	public void attachSource(BindingOwner owner) { throw new UnsupportedOperationException(); }


	/**
	 * {@inheritDoc }
	 *
	 * @see BindingNode#attachNode(BindingNode)
	 */
	@Override
	public void attachNode(BindingNode node) { throw new UnsupportedOperationException(); }


	/**
	 * {@inheritDoc }
	 *
	 * Not supported.
	 */
	@Override
	public void notifyChanged() { throw new UnsupportedOperationException(); }


	/**
	 * Answers the current capacity of the row selection.
	 *
	 * @return the capacity, or -1 if the row selection is no longer available.
	 */
	public Object getValue()  {
		final RowSelection rowSelection = (RowSelection) source.get();
		if (null == rowSelection) {
			return Integer.valueOf(-1);
		}

		return new Integer(rowSelection.getCapacity());
	}


	/**
	 * Sets a given value to the row selection.
	 *
	 * @param value to be set.
	 */
	public void setValue(Object value) {
		final RowSelection rowSelection = (RowSelection) source.get();
		if (null == rowSelection) {
			return;
		}

		// Text that is not numeric makes Integer.parseInt throw NumberFormatException.
		final int size = Integer.parseInt(Strings.asString(value));
		// A value equal to the current capacity changes nothing and fires no event.
		if (size == rowSelection.getCapacity()) {
			return;
		}

		rowSelection.setIndex(size);
		fireStateChanged();
	}


	/**
	 * Answers the value after the current one.
	 *
	 * @return next value, or <code>null</code> if it exceeds the count.
	 */
	public Object getNextValue() {
		final RowSelection rowSelection = (RowSelection) source.get();
		if (null == rowSelection) {
			return Integer.valueOf(-1);
		}

		// Next is capacity plus offset, given as text. E.g. capacity 20 and offset 10 give "30";
		// with a count of 25 that is too large, so null is returned.
		final int value = rowSelection.getCapacity() + rowSelection.getOffset();
		return value > rowSelection.getCount() ? null : Integer.toString(value);
	}


	public Object getPreviousValue() {
		final RowSelection rowSelection = (RowSelection) source.get();
		if (null == rowSelection) {
			return Integer.valueOf(-1);
		}

		// Previous is capacity minus offset. E.g. capacity 20 and offset 10 give "10" when the
		// index is 10 or less, and null otherwise.
		final int value = rowSelection.getCapacity() - rowSelection.getOffset();
		return value < rowSelection.getIndex() ? null : Integer.toString(value);
	}


	/**
	 * Determines whether the parent bound list model was changed since the last
	 * peek or not.
	 *
	 * @return <code>true</code> if the parent was changed except changes of
	 *		selections.
	 */
	private boolean isStale() {
		final RowSelection rowSelection = (RowSelection) source.get();
		if (null == rowSelection) {
			// A collected row selection counts as stale. snapshot then returns without touching
			// the cache.
			return true;
		}

		if (value != rowSelection.getCapacity()) {
			return true;
		}

		if (maximum != rowSelection.getCount()) {
			return true;
		}

		if (minimum != rowSelection.getIndex()) {
			return true;
		}

		if (step != rowSelection.getOffset()) {
			return true;
		}

		return false;
	}


	/**
	 * Keeps a local copy of configuration of its parent model.
	 */
	private void snapshot() {
		final RowSelection rowSelection = (RowSelection) source.get();
		if (null == rowSelection) {
			return;
		}

		value = rowSelection.getCapacity();
		maximum = rowSelection.getCount();
		minimum = rowSelection.getIndex();
		step = rowSelection.getOffset();
		// Every snapshot notifies listeners, including the first one from the constructor.
		fireStateChanged();
	}
}
