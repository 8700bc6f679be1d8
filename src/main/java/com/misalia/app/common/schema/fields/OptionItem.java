package com.misalia.app.common.schema.fields;

import com.misalia.basis.label.Label;

/**
 * One choice of a form's field: the member that the field may take.
 */
public final class OptionItem {

	private final Label value;

	public OptionItem(final Label value) {
		this.value = value;
	}

	public Label getValue() {
		return value;
	}
}
