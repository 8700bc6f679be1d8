package com.misalia.app.api.model.route;

import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LabeledValue;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

    /**
     * Each submitter with its submittee (null for none), in the order of the participants. A
     * submittee that is itself a participant is given as that participant's reference.
     */
    default Map<LabeledValue<ParticipantId>, LabeledValue<ParticipantId>> getReference() {
        Map<ParticipantId, LabeledValue<ParticipantId>> byId = new HashMap<>();
        for (LabeledValue<ParticipantId> participant : getParticipants()) {
            byId.put(participant.getValue(), participant);
        }
        Map<LabeledValue<ParticipantId>, LabeledValue<ParticipantId>> references = new LinkedHashMap<>();
        for (LabeledValue<ParticipantId> participant : getParticipants()) {
            LabeledValue<ParticipantId> submittee = getSubmittee(participant);
            references.put(participant, submittee == null ? null : byId.getOrDefault(submittee.getValue(), submittee));
        }
        return references;
    }
}
