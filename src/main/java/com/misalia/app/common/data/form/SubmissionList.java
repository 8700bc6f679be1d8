package com.misalia.app.common.data.form;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The submissions of a package, oldest first, as the contributor's form gadgets are shown them.
 */
public final class SubmissionList extends ArrayList<Serializable> {
	private static final long serialVersionUID = 1L;

	public SubmissionList(final Collection<? extends Serializable> submissions) {
		super(submissions);
	}
}
