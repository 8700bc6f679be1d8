package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.ledger.application.ChangeRequest;
import com.misalia.basis.message.Message;
import com.misalia.basis.server.Task;
import com.misalia.basis.rules.ChangeRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 *
 * Handler for {@link com.misalia.app.api.ledger.application.ChangeRequest}, {@link com.misalia.app.api.core.model.ChangeEvent}
 *
 */
class TranslationTableChangeHandler extends
		ChangeRule<ChangeEvent> {
	/**
	 * {@inheritDoc}
	 *
	 * @return エラー一覧
	 */
	@Override
	public List<Message> checkUpdate(
			ChangeEvent service, Object request) {
		ChangeRequest data = (ChangeRequest) request;

		// This proceeds only when a shared edition becomes non-shared. Equal flags, or a shared
		// target, give no issues.
		if (service.getEdition().isShared() ==
				data.getEdition().isShared() || data.getEdition().isShared()) {
			return Collections.emptyList();
		}

		List<TranslationTable> tables =
				TranslationTable.listByApplication(service.getApplicationId());

		List<Message> issues = new ArrayList<>(1);
		for (TranslationTable table : tables) {
			// One issue is raised for each table that still has custom tables.
			if (table.hasCustomTables()) {
				issues.add(MessageCatalog.catalog.getMessage(
						"097", new Object[] {data.getEdition(), table}));
			}
		}

		return issues;
	}

	@Override
	public void onUpdate(ChangeEvent service, Object request,
			Deque<Task> ignoredTasks) {
		ChangeRequest data = (ChangeRequest) request;

		// This uses the same condition as validate. It then deletes the custom tables of every
		// table, committing each table separately.
		if (service.getEdition().isShared() ==
				data.getEdition().isShared() || data.getEdition().isShared()) {
			return;
		}

		List<TranslationTable> tables =
				TranslationTable.listByApplication(service.getApplicationId());

		for (TranslationTable tableEntity : tables) {
			tableEntity.deleteCustomTables();
		}
	}
}
