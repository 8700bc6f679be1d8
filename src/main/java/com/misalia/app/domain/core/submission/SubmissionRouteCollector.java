/*
 * Checks whether a document can be deleted by finding the routes of the application's master
 * edition whose packages refer to it. Three route rules run in turn over the same process list and
 * message list. Form document matches come first with code 006, then calculation document matches
 * with 107, then data definition matches with 108. An empty result means that no route refers to
 * the document.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.api.model.process.DocumentRepository;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.message.Message;
import com.misalia.basis.rules.ChangeRule;

import java.util.ArrayList;
import java.util.List;

/**
 * 提出ルートに対するチェックルール
 */
final class SubmissionRouteCollector extends ChangeRule<DocumentModel> {

	@Override
	public List<Message> checkDelete(DocumentModel input, Object options) {
		ApplicationId application = input.getApplicationId();
		// The repository's context is cast to ApplicationContext to reach its master edition, so
		// only processes of that edition are checked.
		List<ManagementProcess> masterProcesses = ManagementProcess.findByEdition(((ApplicationContext) ServiceLocator.get(DocumentRepository.class).getContext(application)).getMasterEdition());
		List<Message> items = new ArrayList<>();

		new OwnerRouteRule(this, "006").addMatchingItems(application, input, masterProcesses, items);
		new SecondaryRouteRule(this, "107").addMatchingItems(application, input, masterProcesses, items);
		new TertiaryRouteRule(this, "108").addMatchingItems(application, input, masterProcesses, items);
		return items;
	}
}
