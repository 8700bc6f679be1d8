package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.service.NotificationTarget;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.core.ledger.ParticipantAuthority;

import java.util.ArrayList;
import java.util.List;

/**
 * Who is told by mail of the submissions of a participant: the users of the participant's
 * authorities that are marked to be notified.
 */
final class NotificationTargets {

	List<NotificationTarget> findFor(final ParticipantId participantId) {
		return new ArrayList<NotificationTarget>(ParticipantAuthority.findNotifiedUsers(participantId));
	}
}
