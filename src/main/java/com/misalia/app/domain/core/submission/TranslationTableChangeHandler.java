/*
 * Guards an application type change. Only a move from a shared type to a non-shared one counts.
 * checkUpdate then reports message 097 for each of the application's translation tables that still
 * has custom tables. onUpdate deletes the custom tables of every table of the application, each
 * table committing on its own.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.application.ApplicationDetails;
import com.misalia.basis.message.Message;
import com.misalia.basis.server.Task;
import com.misalia.basis.rules.ChangeRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 *
 * Handler for {@link com.misalia.app.api.core.application.ApplicationDetails}, {@link com.misalia.app.api.core.model.ChangeEvent}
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
		ApplicationDetails data = (ApplicationDetails) request;

		// Proceeds only when the stored type is shared and the requested one is not. For example,
		// shared to shared, non-shared to shared and non-shared to non-shared all return here.
		if (service.getType().isShared() ==
				data.getType().isShared() || data.getType().isShared()) {
			return Collections.emptyList();
		}

		List<TranslationTable> tables =
				TranslationTable.listByApplication(service.getApplicationId());

		List<Message> issues = new ArrayList<>(1);
		for (TranslationTable table : tables) {
			if (table.hasCustomTables()) {
				// Each message carries the requested type and the table that blocks the change.
				issues.add(MessageCatalog.catalog.getMessage(
						"097", new Object[] {data.getType(), table}));
			}
		}

		return issues;
	}

	@Override
	public void onUpdate(ChangeEvent service, Object request,
			Deque<Task> ignoredTasks) {
		ApplicationDetails data = (ApplicationDetails) request;

		if (service.getType().isShared() ==
				data.getType().isShared() || data.getType().isShared()) {
			return;
		}

		List<TranslationTable> tables =
				TranslationTable.listByApplication(service.getApplicationId());

		for (TranslationTable tableEntity : tables) {
			tableEntity.deleteCustomTables();
		}
	}
}
