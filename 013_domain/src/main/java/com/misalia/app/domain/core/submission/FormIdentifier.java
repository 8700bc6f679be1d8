package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.keys.FormKey;
import com.misalia.basis.core.data.EditionKeyBytes;

import java.io.InputStream;
import java.util.UUID;

/**
 * Form identifier.
 */
public final class FormIdentifier extends EditionKeyBytes implements FormKey {
	
	/**
	 * Both constructors defer to EditionKeyBytes; this class only adds the FormKey type.
	 */
	public FormIdentifier(final UUID content) {
		super(content);
	}
	
	public FormIdentifier(final InputStream in) {
		super(in);
	}
}
