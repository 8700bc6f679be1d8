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
}
