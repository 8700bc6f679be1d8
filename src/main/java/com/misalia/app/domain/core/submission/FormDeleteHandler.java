package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.api.model.process.DocumentRepository;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.service.ServiceLocator;

/**
 * Removes every form list permission entry that names the deleted form list's document.
 */
final class FormDeleteHandler extends ChangeRule<DocumentModel> {

	@Override
	public void onDelete(DocumentModel form) {
		ApplicationId id = form.getApplicationId();
		ApplicationContext context = (ApplicationContext) ServiceLocator.get(DocumentRepository.class)
				.getContext(id);
		// Only an application type with form list permissions stores entries to remove.
		if (context.getApplication().getType().hasFormListPermissions()) {
			FormListPermission.deleteByFormList(form.getDocument());
		}
	}

}
