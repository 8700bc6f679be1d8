package com.misalia.app.transfer.model.route;

import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.api.model.route.RouteDefinitionData;
import com.misalia.app.api.model.route.RouteDefinitionKey;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Route definition data filled by RouteDefinition.toDto. The participants are keyed by their
 * submitter; auto approval and delegation are the submitters in the read-only and hidden sets.
 */
public class RouteDefinitionDto implements RouteDefinitionData {

    private static final long serialVersionUID = 1L;

    private RouteDefinitionKey id;

    private int version;

    private ApplicationId applicationId;

    private Label label;

    private LocalizedString displayName;

    private OwnerDimensionId splitterId;

    private LabeledValue<OwnerDimensionId> submittee;

    private final List<LabeledValue<ParticipantId>> keys = new ArrayList<>();

    private final Map<ParticipantId, LabeledValue<ParticipantId>> values = new HashMap<>();

    private Set<ParticipantId> readOnlyKeys = new HashSet<>();

    private Set<ParticipantId> hiddenKeys = new HashSet<>();

    private List<LabeledValue<OwnerDimensionId>> responsibilities = new ArrayList<>();

    @Override
    public RouteDefinitionKey getId() {
        return this.id;
    }

    public void setId(RouteDefinitionKey id) {
        this.id = id;
    }

    @Override
    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public ApplicationId getApplicationId() {
        return this.applicationId;
    }

    public void setApplicationId(ApplicationId applicationId) {
        this.applicationId = applicationId;
    }

    @Override
    public Label label() {
        return this.label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public LocalizedString getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(LocalizedString displayName) {
        this.displayName = displayName;
    }

    public OwnerDimensionId getSplitterId() {
        return this.splitterId;
    }

    public void setSplitterId(OwnerDimensionId splitterId) {
        this.splitterId = splitterId;
    }

    /**
     * The responsibility of the splitter dimension's line item; null without a splitter.
     */
    @Override
    public LabeledValue<OwnerDimensionId> getSplitter() {
        return this.submittee;
    }

    public void setSubmittee(LabeledValue<OwnerDimensionId> submittee) {
        this.submittee = submittee;
    }

    public List<LabeledValue<OwnerDimensionId>> getResponsibilities() {
        return this.responsibilities;
    }

    public void setResponsibilities(List<LabeledValue<OwnerDimensionId>> responsibilities) {
        this.responsibilities = new ArrayList<>(responsibilities);
    }

    public void addKey(LabeledValue<ParticipantId> submitter) {
        this.keys.add(submitter);
    }

    public void putValue(ParticipantId submitter, LabeledValue<ParticipantId> submitteeRef) {
        this.values.put(submitter, submitteeRef);
    }

    @Override
    public List<LabeledValue<ParticipantId>> getParticipants() {
        return Collections.unmodifiableList(this.keys);
    }

    @Override
    public LabeledValue<ParticipantId> getSubmittee(LabeledValue<ParticipantId> submitter) {
        return this.values.get(submitter.getValue());
    }

    public Set<ParticipantId> getReadOnlyKeys() {
        return this.readOnlyKeys;
    }

    public void setReadOnlyKeys(Set<ParticipantId> readOnlyKeys) {
        this.readOnlyKeys = new HashSet<>(readOnlyKeys);
    }

    public Set<ParticipantId> getHiddenKeys() {
        return this.hiddenKeys;
    }

    public void setHiddenKeys(Set<ParticipantId> hiddenKeys) {
        this.hiddenKeys = new HashSet<>(hiddenKeys);
    }

    @Override
    public boolean isAutoApproval(LabeledValue<ParticipantId> submitter) {
        return this.readOnlyKeys.contains(submitter.getValue());
    }

    @Override
    public boolean isSubmissionDelegated(LabeledValue<ParticipantId> submitter) {
        return this.hiddenKeys.contains(submitter.getValue());
    }
}
