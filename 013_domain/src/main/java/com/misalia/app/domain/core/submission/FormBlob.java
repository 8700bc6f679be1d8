package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.document.Content;
import com.misalia.basis.types.label.EditionKeyBytes;

import java.io.InputStream;
import java.util.UUID;

public final class FormBlob extends EditionKeyBytes implements Content {

	public FormBlob(UUID id) {
		super(id);
	}

	public FormBlob(InputStream is) {
		super(is);
	}
}
