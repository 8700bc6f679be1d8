package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.submission.PackageAuthority;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.util.lang.ObjectUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Who takes part in the submissions of a package, read from the nodes of its submission route: each
 * node hands a submitter's submission to its submittee, so a submission goes from its submitter along
 * the chain of submittees.
 */
final class RouteAuthority implements PackageAuthority {

	private final List<Participant> nodes;

	RouteAuthority(final RouteDefinition route) {
		this.nodes = (route == null)
			? Collections.<Participant>emptyList()
			: Participant.listByRouteDefinition(route.getIdValue());
	}

	private Participant nodeOf(final ParticipantId submitter) {
		for (final Participant node : nodes) {
			if (ObjectUtil.equal(node.getSubmitterId(), submitter)) {
				return node;
			}
		}
		return null;
	}

	@Override
	public List<ParticipantId> getAssignees(final ParticipantId submitter) {
		return getFollowing(submitter);
	}

	@Override
	public List<ParticipantId> getFollowing(final ParticipantId participant) {
		// A route that loops back stops at the first participant met twice.
		final Set<ParticipantId> chain = new LinkedHashSet<ParticipantId>();
		Participant node = nodeOf(participant);
		while (node != null && node.getSubmitteeId() != null
				&& !node.getSubmitteeId().equals(participant) && chain.add(node.getSubmitteeId())) {
			node = nodeOf(node.getSubmitteeId());
		}
		return Collections.unmodifiableList(new ArrayList<ParticipantId>(chain));
	}

	@Override
	public ParticipantId getPrevious(final ParticipantId participant) {
		for (final Participant node : nodes) {
			if (ObjectUtil.equal(node.getSubmitteeId(), participant)) {
				return node.getSubmitterId();
			}
		}
		return null;
	}

	@Override
	public Collection<ParticipantId> getDelegates() {
		final Set<ParticipantId> delegates = new LinkedHashSet<ParticipantId>();
		for (final Participant node : nodes) {
			if (node.isSubmissionDelegated() && node.getSubmitteeId() != null) {
				delegates.add(node.getSubmitteeId());
			}
		}
		return delegates;
	}

	@Override
	public Collection<ParticipantId> getEditors() {
		final Set<ParticipantId> editors = new LinkedHashSet<ParticipantId>();
		for (final Participant node : nodes) {
			editors.add(node.getSubmitterId());
			if (node.getSubmitteeId() != null) {
				editors.add(node.getSubmitteeId());
			}
		}
		return editors;
	}
}
