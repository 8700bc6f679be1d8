/*
 * Runs when a user account is deleted. It deletes every authority row of that user through the
 * ParticipantAuthority session, then advances the revision counter once for each application that
 * had such a row.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.auth.account.Account;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.rules.ChangeRule;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * ユーザーアカウントの認証を削除するハンドラ。
 * 
 */
final class UserAccountAuthorityRemover extends
		ChangeRule<Account> {
	@Override
	public void onDelete(Account event) {
		// A set, so an application holding several of the user's rows is advanced only once; three
		// rows spread over two applications give two advances.
		Set<ApplicationId> lightApplicationIds = new HashSet<ApplicationId>();
		List<ParticipantAuthority> list = ParticipantAuthority
				.findByUser(event.getSnapshot().getId());
		for (ParticipantAuthority authority : list) {
			ParticipantAuthority.getSession().deleteEntity(authority);
			lightApplicationIds.add(authority.getApplicationIdValue());
		}
		for (ApplicationId applicationId : lightApplicationIds) {
			VersionControl.revisionCounter(applicationId).advance();
		}
	}
}
