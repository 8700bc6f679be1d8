package com.misalia.basis.util.support;

import java.util.ArrayList;
import java.util.List;

import com.misalia.basis.util.collections.EditableList;
import com.misalia.basis.util.collections.StepHistory;

/**
 * The steps that a browser went through, with the current one: a {@link StepHistory}.
 */
public class History<T> extends StepHistory<T> implements EditableList<T> {

	public History() {
		super();
	}

	/**
	 * A copy of another history: the steps and the current position; later moves of either stay
	 * apart.
	 */
	public History(StepHistory<T> another) {
		super(another);
	}

	/** The index of the current step, -1 when empty. */
	public int getCurrentIndex() {
		return getPosition();
	}

	/** Whether there is a current step. */
	@Override
	public boolean hasSelection() {
		return !isEmpty();
	}

	/**
	 * Removes the current step; the step before it becomes the current one (the next one when it
	 * was the first).
	 */
	@Override
	public void deleteSelection() {
		if (isEmpty()) return;
		final int removed = getPosition();
		final List<T> rest = new ArrayList<T>();
		for (int i = 0; i < size(); i++) {
			if (i != removed) rest.add(getStep(i));
		}
		clear();
		for (T step : rest) {
			addStep(step);
		}
		if (!rest.isEmpty()) setPosition(Math.max(removed - 1, 0));
	}

	/** A step can be added while there is a current one to copy. */
	@Override
	public boolean canAdd() {
		return !isEmpty();
	}

	/** Adds a copy of the current step after it. */
	@Override
	public void add() {
		copySelection();
	}

	/** Repeats the current step after it and moves onto it; the steps after it are dropped. */
	@Override
	public void copySelection() {
		addStep(current());
	}
}
