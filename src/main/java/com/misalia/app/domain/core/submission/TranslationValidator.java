/*
 * Change rule for translation tables. A delete is reported with one message when any custom table
 * is based on the table, and onDelete removes those custom tables together with their blobs.
 * checkRemoval delegates to checkDelete.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.ledger.translation.TranslationTableView;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.message.Message;
import com.misalia.basis.rules.ChangeRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class TranslationValidator extends ChangeRule<TranslationTableView> {

	@Override
	public List<Message> checkDelete(TranslationTableView target, Object context) {

		List<CustomTranslationTable> ct = CustomTranslationTable.findByBaseTable(target.getTableId());

		if(ct.size()==0) {
			return Collections.emptyList();
		}
		// The cast to TranslationTable is reached only when at least one custom table exists.
		ApplicationId aid = ((TranslationTable)target).getApplicationId();

		List<Message> result = new ArrayList<>();
		// A single message is returned regardless of how many custom tables depend on the table.
		result.add(MessageCatalog.catalog.format("008", new Object[] {aid, target.label()}));

		return result;
	}

	@Override
	public void onDelete(TranslationTableView target) {

		// Each dependent custom table goes through delete(), which schedules its blob for deletion
		// before removing the entity.
		CustomTranslationTable.deleteByBaseTable(target.getTableId());
	}

	public List checkRemoval(Object target, Object context) {

		return checkDelete((TranslationTableView) target, context);
	}
}
