/*
 * Holds a route definition's data: the submitters in a list kept in the order they were added,
 * each submitter's submittee in a map keyed by participant id, and two id sets that mark auto
 * approval (the read-only set) and submission delegation (the hidden set). The lookups and the
 * editing methods go by the id of a LabeledValue, so each Labeled passed in must be a LabeledValue
 * of a ParticipantId. Setters of collections store copies, and removeParticipant clears a
 * submitter from the list, the map and both sets.
 */
package com.misalia.app.transfer.model.route;

import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.api.model.route.RouteDefinitionData;
import com.misalia.app.api.model.route.RouteDefinitionKey;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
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

    /**
     * Returned by getSplitter and set through setSubmittee(LabeledValue); the route's own
     * submittees are kept in values instead.
     */
    private LabeledValue<OwnerDimensionId> submittee;

    /**
     * Nothing checks for duplicates, so calling addKey or addParticipant twice with the same
     * submitter lists it twice.
     */
    private final List<LabeledValue<ParticipantId>> keys = new ArrayList<>();

    /**
     * A submitter with no entry here has no submittee, and getSubmittee returns null for it.
     */
    private final Map<ParticipantId, LabeledValue<ParticipantId>> values = new HashMap<>();

    private Set<ParticipantId> readOnlyKeys = new HashSet<>();

    private Set<ParticipantId> hiddenKeys = new HashSet<>();

    private List<LabeledValue<OwnerDimensionId>> responsibilities = new ArrayList<>();

    private List<LabeledValue<ParticipantId>> participantCandidates = new ArrayList<>();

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
        // This returns the submittee field, which is the only thing getSplitter reads.
        return this.submittee;
    }

    public void setSubmittee(LabeledValue<OwnerDimensionId> submittee) {
        this.submittee = submittee;
    }

    public List<LabeledValue<OwnerDimensionId>> getResponsibilities() {
        return this.responsibilities;
    }

    public void setResponsibilities(List<LabeledValue<OwnerDimensionId>> responsibilities) {
        // The copy keeps the caller's list apart from the dto, but getResponsibilities hands out
        // that copy unwrapped, so changes made through the getter do change the dto.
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
        // The view is read-only, so edits go through addKey, addParticipant or removeParticipant.
        return Collections.unmodifiableList(this.keys);
    }

    @Override
    public LabeledValue<ParticipantId> getSubmittee(LabeledValue<ParticipantId> submitter) {
        // The lookup uses only the id, so a different LabeledValue object that carries the same
        // ParticipantId finds the same submittee.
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

    /** The participants of the application, which a route may list as submitters and submittees. */
    public List<LabeledValue<ParticipantId>> getParticipantCandidates() {
        return Collections.unmodifiableList(this.participantCandidates);
    }

    public void setParticipantCandidates(List<LabeledValue<ParticipantId>> candidates) {
        this.participantCandidates = new ArrayList<>(candidates);
    }

    /** Lists the participant as a submitter of the route, without a submittee. */
    public void addParticipant(Labeled submitter) {
        this.keys.add(toReference(submitter));
    }

    /** Takes the participant off the route, with its submittee and flags. */
    public void removeParticipant(Labeled submitter) {
        LabeledValue<ParticipantId> ref = toReference(submitter);
        // The list removes the first element equal to ref, while the map and both sets are cleared
        // by id alone.
        this.keys.remove(ref);
        this.values.remove(ref.getValue());
        this.readOnlyKeys.remove(ref.getValue());
        this.hiddenKeys.remove(ref.getValue());
    }

    /** Sets the submittee of the submitter; null clears it. */
    public void setSubmittee(Labeled submitter, Labeled submittee) {
        if (submittee == null) {
            // A null submittee removes the map entry instead of storing null, so afterwards
            // getSubmittee returns null.
            this.values.remove(toReference(submitter).getValue());
        } else {
            this.values.put(toReference(submitter).getValue(), toReference(submittee));
        }
    }

    public void setAutoApproval(Labeled submitter, boolean autoApproval) {
        setFlag(this.readOnlyKeys, submitter, autoApproval);
    }

    public void setSubmissionDelegatee(Labeled submitter, boolean delegated) {
        setFlag(this.hiddenKeys, submitter, delegated);
    }

    /**
     * Each flag is held as membership of an id in a set. For example, setAutoApproval(s, true)
     * called twice still leaves one id, and a single call with false then clears it.
     */
    private static void setFlag(Set<ParticipantId> flagged, Labeled submitter, boolean on) {
        if (on) {
            flagged.add(toReference(submitter).getValue());
        } else {
            flagged.remove(toReference(submitter).getValue());
        }
    }

    @SuppressWarnings("unchecked")
    private static LabeledValue<ParticipantId> toReference(Labeled participant) {
        return (LabeledValue<ParticipantId>) participant;
    }

    @Override
    public boolean isAutoApproval(LabeledValue<ParticipantId> submitter) {
        // The flag is read by id without checking that the submitter is listed, and after
        // removeParticipant it reads false.
        return this.readOnlyKeys.contains(submitter.getValue());
    }

    @Override
    public boolean isSubmissionDelegated(LabeledValue<ParticipantId> submitter) {
        return this.hiddenKeys.contains(submitter.getValue());
    }
}
