package com.misalia.app.uimodel.section;

import com.misalia.app.common.command.Action;
import com.misalia.app.common.editing.operation.EditOperation;
import com.misalia.app.common.model.Model;
import com.misalia.app.common.model.Observable;
import com.misalia.app.domain.model.process.Participant;
import com.misalia.framework.ui.i18n.MessageSource;
import com.misalia.platform.core.data.Ref;

/**
 * The participant chosen in a browser section, under its label: a choice goes through the owner's
 * change step, and is taken back where the owner refuses it.
 */
public class ParticipantField extends Model {

    private final String labelKey;
    private final ParticipantOwner owner;
    private Ref<Participant> selected;
    private EditOperation operation;

    public ParticipantField(final Model parent, final MessageSource messages, final String labelKey,
            final ParticipantOwner owner) {
        super(parent, parent.getContainer(), messages);
        this.labelKey = labelKey;
        this.owner = owner;
    }

    /** The caption key of the field's label. */
    public String getLabelKey() {
        return labelKey;
    }

    public Observable<Ref<Participant>> getSelectionObservable() {
        return () -> selected;
    }

    public Ref<Participant> getSelectedRef() {
        return selected;
    }

    public Participant getSelected() {
        return Ref.getOrNull(selected);
    }

    /** The edit under which the participant's form is browsed; null until one is chosen. */
    public EditOperation getEditOperation() {
        return operation;
    }

    /** Chooses the participant, with the edit that its form is browsed under, if the owner lets it. */
    public void select(final Ref<Participant> participant, final EditOperation edit) {
        final Action step = owner.changeParticipant(participant, () -> {
            selected = participant;
            operation = edit;
            fireChanged();
        }, this::fireChanged);
        if (step != null) {
            step.start();
        }
    }

    /** Clears the choice; notify tells the field's views. */
    public void resetSelection(final boolean notify) {
        selected = null;
        operation = null;
        if (notify) {
            fireChanged();
        }
    }
}
