package com.misalia.basis.util.model;

import com.misalia.basis.util.collections.StepHistory;

/**
 * The steps that a browser went through, with the current one: a {@link StepHistory}.
 */
public class Selection<T> extends StepHistory<T> {

	public Selection() {
		super();
	}

	/**
	 * A copy of another history: the steps and the current position; later moves of either stay
	 * apart.
	 */
	public Selection(StepHistory<T> another) {
		super(another);
	}
}
