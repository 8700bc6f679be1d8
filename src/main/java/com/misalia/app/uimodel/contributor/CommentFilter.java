package com.misalia.app.uimodel.contributor;

import com.misalia.basis.ui.Displayable;
import com.misalia.basis.kit.data.ValueRef;

/**
 * accept reports whether a comment passes for the given target and values.
 */
public interface CommentFilter {

	public boolean accept(Displayable target, boolean flag, ValueRef value, Displayable other);
	public String label();

	/** The comment that goes with a submission: {@link #label()}, as the submit action reads it. */
	public default String getParameters() {
		return label();
	}

	/**
	 * Whether the submission of a whole package goes ahead: {@link #accept}, as the submit action
	 * asks it with the package's entry (named where it is a list value).
	 */
	public default boolean check(Displayable target, boolean flag, Object value, Displayable other) {
		return accept(target, flag, value instanceof ValueRef ? (ValueRef) value : null, other);
	}
}
