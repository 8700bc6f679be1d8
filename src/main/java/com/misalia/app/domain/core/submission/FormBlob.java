/*
 * A UUID-backed value, built from a UUID or read back from a stream, that can stand in as Content,
 * DocumentDefinitionId, EditionKey or FormActionItem.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.form.Content;
import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

public final class FormBlob extends UuidValue implements Content, com.misalia.app.api.model.submission.DocumentDefinitionId,
		com.misalia.app.domain.model.key.EditionKey, com.misalia.app.domain.model.contrib.FormActionItem {

	public FormBlob(UUID id) {
		super(id);
	}

	public FormBlob(InputStream is) {
		super(is);
	}
}
