package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.basis.event.EntityListener;

final class CustomTableRemovalHandler extends EntityListener<Criteria> {

	@Override
	public void onRemove(Criteria entity) {

		CustomTranslationTable.deleteForParticipant(entity.getOwner());
	}

}
