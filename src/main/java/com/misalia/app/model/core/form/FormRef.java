package com.misalia.app.model.core.form;

import com.misalia.app.api.model.form.Content;
import com.misalia.basis.label.LabeledValue;

import java.io.Serializable;

/**
 * A form, as a client gives it: its id, label and name ({@link com.misalia.app.api.model.form.Item#getDescriptor}).
 */
public final class FormRef implements Serializable {

	private static final long serialVersionUID = 1L;

	private final LabeledValue<Content> form;

	public FormRef(final LabeledValue<Content> form) {
		this.form = form;
	}

	public LabeledValue<Content> getForm() {
		return form;
	}

	@Override
	public String toString() {
		return String.valueOf(form);
	}
}
