package com.misalia.app.api.model.process;

import com.misalia.app.approval.workflow.ProcessDefinitionKey;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.model.process.ProcessSettings;
import com.misalia.app.model.types.submission.DefinitionId;
import com.misalia.basis.label.LabeledValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The finalizer of a process definition as it is handed out and sent back for an update: the
 * participant that finalizes the process and the participants it may be chosen from. The version
 * is the definition's revision when the copy was taken; applying an older copy fails.
 */
public class FormListDefinition implements Serializable, ProcessSettings {

    private static final long serialVersionUID = 1L;

    private DefinitionId id;
    private int version;
    private ApplicationId applicationId;
    private LabeledValue<ParticipantId> finalizer;
    private final List<LabeledValue<ParticipantId>> finalizerCandidates = new ArrayList<>();

    public DefinitionId getId() { return id; }
    public void setId(DefinitionId id) { this.id = id; }

    /** The process definition this finalizer belongs to. */
    public ProcessDefinitionKey getProcessKey() { return id; }

    /** The same as getId. */
    public DefinitionId getProcessId() { return id; }

    public int getVersion() { return version; }
    public void setVersion(int version) { this.version = version; }

    public ApplicationId getApplication() { return applicationId; }
    public void setApplicationId(ApplicationId applicationId) { this.applicationId = applicationId; }

    /** The finalizing participant, or null when none is set. */
    public LabeledValue<ParticipantId> getFinalizer() { return finalizer; }
    public void setFinalizer(LabeledValue<ParticipantId> finalizer) { this.finalizer = finalizer; }

    public List<LabeledValue<ParticipantId>> getFinalizerCandidates() { return finalizerCandidates; }
    public void setFinalizerCandidates(List<LabeledValue<ParticipantId>> candidates) {
        finalizerCandidates.clear();
        finalizerCandidates.addAll(candidates);
    }

    /** The candidates, as the process administration offers them. */
    @Override
    public List<LabeledValue<ParticipantId>> getParticipants() { return finalizerCandidates; }

    @Override
    public LabeledValue<ParticipantId> getSelectedParticipant() { return finalizer; }

    @Override
    @SuppressWarnings("unchecked")
    public void setSelectedParticipant(Object participant) { setFinalizer((LabeledValue<ParticipantId>) participant); }
}
