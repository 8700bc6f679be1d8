package com.misalia.app.core.model.submission;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.LabeledValue;

import java.util.Collection;
import java.util.List;

/**
 * A submission route as its files (CSV) read and write it: the participants of the application,
 * those on the route, and for each of these its submittee and whether its submissions are
 * approved automatically or delegated.
 */
public interface SubmissionPathModel {

	/** The participants of the application. */
	List<LabeledValue<ParticipantId>> getParticipants();

	/** The participants on the route. */
	Collection<LabeledValue<ParticipantId>> getRoute();

	void addToRoute(LabeledValue<ParticipantId> participant);

	/** Takes the participant off the route, with its submittee and flags. */
	void removeFromRoute(LabeledValue<ParticipantId> participant);

	/** The participant's submittee, or null. */
	LabeledValue<ParticipantId> getSubmittee(LabeledValue<ParticipantId> participant);

	/** Sets the participant's submittee; null clears it. */
	void setSubmittee(LabeledValue<ParticipantId> participant, LabeledValue<ParticipantId> submittee);

	boolean isAutoApproval(LabeledValue<ParticipantId> participant);

	void setAutoApproval(LabeledValue<ParticipantId> participant, boolean autoApproval);

	boolean isDelegated(LabeledValue<ParticipantId> participant);

	void setDelegated(LabeledValue<ParticipantId> participant, boolean delegated);

	/** Takes every participant off the route. */
	void clear();
}
