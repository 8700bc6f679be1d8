package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.model.form.DocumentEntry;
import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.api.model.process.DocumentRepository;
import com.misalia.app.api.model.form.MasterData;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes every master data entry whose record points at the deleted form's document, then saves
 * the master data.
 */
final class FormDeleteHandler extends ChangeRule<DocumentModel> {

	@Override
	public void onDelete(DocumentModel form) {
		ApplicationId id = form.getApplicationId();
		ApplicationContext context = (ApplicationContext) ServiceLocator.get(DocumentRepository.class)
				.getContext(id);
		// When the application's settings are disabled, the stored master data is neither loaded
		// nor saved.
		if (context.getApplication().getSettings().isEnabled()) {
			MasterData masterData = context.getDocumentFactory().getStore().load();
			// Matches are collected first and removed afterwards, because removing from the list
			// inside the for-each loop would break its iteration.
			List<DocumentEntry> matchingEntries = new ArrayList<DocumentEntry>();
			for (DocumentEntry entry : masterData.getEntries()) {
				if (entry.getRecord().getDocument().equals(form.getDocument())) {
					matchingEntries.add(entry);
				}
			}
			for (DocumentEntry entry : matchingEntries) {
				masterData.getEntries().remove(entry);
			}
			// Saved even when nothing matched.
			context.getDocumentFactory().getStore().save(masterData, true);
		}
	}

}
