/*
 * Holds one route's summary as immutable fields: its application, label and localized name, an
 * index of submittee participants, and the participants marked for auto approval or delegation.
 * All fields are final and set only by the package-private constructor.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.route.RouteSummary;
import com.misalia.app.common.index.ValueIndex;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.util.Set;

/**
 * The summary of a route definition, taken from its cached participant values.
 */
final class RouteSummaryImpl implements RouteSummary {

    private static final long serialVersionUID = 1L;

    private final ApplicationId applicationId;
    private final Label label;
    private final LocalizedString name;
    private final ValueIndex<ParticipantId> submittees;
    private final Set<ParticipantId> autoApprovals;
    private final Set<ParticipantId> delegations;

    /**
     * References are stored as passed, without copying or null checks, so later changes to the
     * caller's sets or index show through this summary.
     */
    RouteSummaryImpl(ApplicationId applicationId, Label label, LocalizedString name,
            ValueIndex<ParticipantId> submittees, Set<ParticipantId> autoApprovals, Set<ParticipantId> delegations) {
        this.applicationId = applicationId;
        this.label = label;
        this.name = name;
        this.submittees = submittees;
        this.autoApprovals = autoApprovals;
        this.delegations = delegations;
    }
}
