package com.misalia.app.logic.process.commands;

import com.misalia.app.api.model.process.FormListDefinition;
import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;

import java.util.List;

/**
 * A process definition as the definition editor edits it: its finalizer's copy (the participants
 * that may finalize its processes and the one chosen), under the definition's label.
 */
final class FinalizerChoice implements com.misalia.app.domain.entity.process.ProcessSelection {

    private final FormListDefinition finalizer;
    private final Label label;

    FinalizerChoice(final FormListDefinition finalizer, final Label label) {
        this.finalizer = finalizer;
        this.label = label;
    }

    FormListDefinition getFinalizer() {
        return finalizer;
    }

    @Override
    public Label label() {
        return label;
    }

    @Override
    public Label getLabel() {
        return label;
    }

    @Override
    public List<?> getOptions() {
        return finalizer.getFinalizerCandidates();
    }

    @Override
    public Object getSelected() {
        return finalizer.getFinalizer();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setSelected(final Object option) {
        finalizer.setFinalizer((LabeledValue<ParticipantId>) option);
    }
}
