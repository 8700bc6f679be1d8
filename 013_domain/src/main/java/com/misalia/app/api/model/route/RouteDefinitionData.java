package com.misalia.app.api.model.route;

import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LabeledValue;

import java.io.Serializable;
import java.util.List;

/**
 * The data of a route definition as it is handed out and sent back for an update: its splitter
 * dimension and, per submitter, the submittee and the auto approval and delegation flags.
 * Serializable, since the master log stores it whole.
 */
public interface RouteDefinitionData extends Labeled, Serializable {

    RouteDefinitionKey getId();

    ApplicationId getApplicationId();

    int getVersion();

    LabeledValue<OwnerDimensionId> getSplitter();

    List<LabeledValue<ParticipantId>> getParticipants();

    LabeledValue<ParticipantId> getSubmittee(LabeledValue<ParticipantId> submitter);

    boolean isAutoApproval(LabeledValue<ParticipantId> submitter);

    boolean isSubmissionDelegated(LabeledValue<ParticipantId> submitter);
}
