package com.misalia.basis.util.history;

import com.misalia.basis.util.collections.StepHistory;

/**
 * The steps that a browser went through, with the current one: a {@link StepHistory}.
 */
public class HistoryCursor<T> extends StepHistory<T> implements com.misalia.core.util.base.Task<T> {

	public HistoryCursor() {
		super();
	}

	/**
	 * A copy of another history: the steps and the current position; later moves of either stay
	 * apart.
	 */
	public HistoryCursor(StepHistory<T> another) {
		super(another);
	}

	/** Whether the history can be committed. */
	@Override
	public boolean isValid() {
		return canCommit();
	}

	/** The step that the history arrives at: its current one. */
	@Override
	public T getResult() {
		return current();
	}
}
