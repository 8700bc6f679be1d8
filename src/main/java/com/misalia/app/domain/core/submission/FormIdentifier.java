package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.keys.FormKey;
import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

/**
 * Form identifier.
 */
public final class FormIdentifier extends UuidValue implements FormKey {
	
	/**
	 * Both constructors defer to UuidValue; this class only adds the FormKey type.
	 */
	public FormIdentifier(final UUID content) {
		super(content);
	}
	
	public FormIdentifier(final InputStream in) {
		super(in);
	}
}
