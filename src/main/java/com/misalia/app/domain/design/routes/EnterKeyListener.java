package com.misalia.app.domain.design.routes;

import com.misalia.app.api.model.route.RouteDefinitionData;
import com.misalia.app.domain.design.records.Approval;
import com.misalia.app.transfer.model.route.RouteDefinitionDto;
import com.misalia.basis.kit.values.Description;
import com.misalia.basis.kit.values.Entry;
import com.misalia.basis.kit.values.Value;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The submission route that the route selection edits: the server's route definition data
 * ({@link RouteDefinitionDto}), as the screen reads it. The rows are the application's
 * participants, the selection the route's submitters; auto approval and delegation are flags of
 * a submitter, and the approvals are the dimensions that may split the route.
 */
public class EnterKeyListener implements Serializable {

    private static final long serialVersionUID = 1L;

    private final RouteDefinitionDto definition;

    public EnterKeyListener(RouteDefinitionData definition) {
        this.definition = (RouteDefinitionDto) definition;
    }

    /** The route definition data as the update sends it back. */
    public RouteDefinitionData getDefinition() {
        return definition;
    }

    /** The participants of the application, each a row of the route table. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public List getParticipants() {
        return definition.getParticipantCandidates();
    }

    /** The participants that submit along the route. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public List getSelection() {
        return definition.getParticipants();
    }

    /** The participants that may be chosen as a submittee. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public List getRoutes() {
        return definition.getParticipantCandidates();
    }

    public void addInRoute(Entry<?> participant) {
        definition.addParticipant(toReference(participant));
    }

    public void removeInRoute(Entry<?> participant) {
        definition.removeParticipant(toReference(participant));
    }

    /** A submitter is checked once it submits to a submittee: its flags apply, and it stays on the route. */
    public boolean isChecked(Entry<?> participant) {
        return getSubmittee(participant) != null;
    }

    /** The submitter's submittee; null for none. */
    @SuppressWarnings({ "rawtypes" })
    public Entry getSubmittee(Entry<?> participant) {
        return definition.getSubmittee(toReference(participant));
    }

    /** Sets the submitter's submittee; null clears it. */
    public void setSubmittee(Entry<?> participant, Entry<?> submittee) {
        definition.setSubmittee(toReference(participant), submittee == null ? null : toReference(submittee));
    }

    public boolean isAutoApproval(Entry<?> participant) {
        return definition.isAutoApproval(toReference(participant));
    }

    public void setAutoApproval(Entry<?> participant, boolean autoApproval) {
        definition.setAutoApproval(toReference(participant), autoApproval);
    }

    public boolean isSubmissionDelegatee(Entry<?> participant) {
        return definition.isSubmissionDelegated(toReference(participant));
    }

    public void setSubmissionDelegatee(Entry<?> participant, boolean delegated) {
        definition.setSubmissionDelegatee(toReference(participant), delegated);
    }

    /** The dimensions that may split the route. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public List<Entry<Approval>> getApprovals() {
        return (List) definition.getResponsibilities();
    }

    /** The route's splitter; null without one. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public Entry<Approval> getSelectedApproval() {
        return (Entry) definition.getSplitter();
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void selectApproval(Entry<Approval> approval) {
        definition.setSubmittee((LabeledValue) approval);
    }

    /** Each submitter of the route with its submittee (null for none), as the route tree shows them. */
    public Map<Value, Value> getAttributes() {
        Map<Value, Value> attributes = new LinkedHashMap<Value, Value>();
        for (Map.Entry<LabeledValue<com.misalia.app.core.domain.model.ParticipantId>,
                LabeledValue<com.misalia.app.core.domain.model.ParticipantId>> reference
                : definition.getReference().entrySet()) {
            attributes.put(Value.of(reference.getKey()), Value.of(reference.getValue()));
        }
        return attributes;
    }

    public void setDescription(Description description) {
        definition.setDisplayName(description == null ? null : LocalizedString.fromString(description.getText()));
    }

    /** The route's display name; its label where it has none. */
    @Override
    public String toString() {
        LocalizedString name = definition.getDisplayName();
        return name == null ? String.valueOf(definition.label()) : name.toString();
    }

    @SuppressWarnings("unchecked")
    private static LabeledValue<com.misalia.app.core.domain.model.ParticipantId> toReference(Entry<?> participant) {
        return (LabeledValue<com.misalia.app.core.domain.model.ParticipantId>) participant;
    }
}
