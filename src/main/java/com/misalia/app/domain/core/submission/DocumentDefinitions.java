package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.submission.DocumentDefinition;
import com.misalia.app.api.model.submission.DocumentDefinitionId;

/**
 * The documents that an application's packages are made of: its forms, found by id.
 */
final class DocumentDefinitions {

	/**
	 * @return the form with the id as a document, or null when there is none
	 */
	DocumentDefinition get(final DocumentDefinitionId id) {
		final FormRecord form = BusinessProcess.getRepository().loadEntity(FormRecord.class, id);
		return (form == null) ? null : form.toFormView();
	}
}
