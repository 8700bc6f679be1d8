/*
 * Deleting a criteria entity also deletes every custom translation table, with its stored rules
 * blob, belonging to the entity's owner.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.basis.rules.ChangeRule;

final class CustomTableRemovalHandler extends ChangeRule<Criteria> {

	@Override
	public void onDelete(Criteria entity) {

		CustomTranslationTable.deleteForParticipant(entity.getOwner());
	}

}
