package com.misalia.app.model.core.application;

import com.misalia.app.api.model.form.Content;
import com.misalia.basis.label.LabeledValue;

/**
 * A form of an application as the application's form service lists it.
 */
public interface FormEntry {

	/** The form's id, label and name. */
	LabeledValue<Content> getDescriptor();
}
