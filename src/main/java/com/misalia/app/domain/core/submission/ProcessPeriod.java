package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.process.Period;
import com.misalia.app.api.core.process.PeriodPermissions;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A period of a business process: a relative period of its cycle unit in the application's period
 * structure. A participant may act in it when it has a tray in the process; the participants that may
 * act for a submitter are the submittees of its route nodes that allow delegated submission.
 */
final class ProcessPeriod implements Period, Period.Access, PeriodPermissions {

	private final Label label;

	private final LocalizedString name;

	private final BusinessProcess process;

	ProcessPeriod(final Label label, final LocalizedString name, final BusinessProcess process) {
		this.label = label;
		this.name = name;
		this.process = process;
	}

	@Override
	public Label label() {
		return label;
	}

	@Override
	public LocalizedString getName() {
		return name;
	}

	@Override
	public Access getAccess() {
		return this;
	}

	@Override
	public PeriodPermissions getPermissions() {
		return this;
	}

	@Override
	public Set<ParticipantId> getDelegates(final ParticipantId participant) {
		final Set<ParticipantId> delegates = new HashSet<ParticipantId>();
		for (final Participant node : Participant.listBySubmitter(participant)) {
			if (node.isSubmissionDelegated() && node.getSubmitteeId() != null) {
				delegates.add(node.getSubmitteeId());
			}
		}
		return Collections.unmodifiableSet(delegates);
	}

	@Override
	public boolean isEditableBy(final Criteria criteria) {
		return process.findTray(criteria) != null;
	}
}
