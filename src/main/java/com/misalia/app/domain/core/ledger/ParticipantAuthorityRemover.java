package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.basis.rules.ChangeRule;

/**
 * 業務責任単位の認証を削除するハンドラ。
 * 
 */
final class ParticipantAuthorityRemover extends ChangeRule<Criteria> {

	@Override
	public void onDelete(Criteria event) {
		ParticipantAuthority.deleteByParticipant(event.getOwner());
		
		// The application's revision counter is updated only after the participant's authorities
		// are deleted.
		VersionControl.revisionCounter(event.getApplicationId()).advance();
	}
}
