/*
 * Tracks which participants are picked for a notice through select, deselect and isSelected, all
 * working on one insertion-ordered set that this object owns.
 */
package com.misalia.app.core.model.domain;

import com.misalia.app.core.domain.model.ParticipantId;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The participants chosen as the recipients of a notice.
 */
public final class NoticeRecipientSelection implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A repeated select keeps one entry at its first position, and deselecting a participant that
	 * is not selected changes nothing.
	 */
	private final Set<ParticipantId> selected = new LinkedHashSet<ParticipantId>();

	public void select(ParticipantId participant) {
		selected.add(participant);
	}

	public void deselect(ParticipantId participant) {
		selected.remove(participant);
	}

	public boolean isSelected(ParticipantId participant) {
		return selected.contains(participant);
	}
}
