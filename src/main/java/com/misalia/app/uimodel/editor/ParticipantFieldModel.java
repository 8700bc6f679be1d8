package com.misalia.app.uimodel.editor;

import com.misalia.app.common.dimension.model.DimensionSelection;
import com.misalia.app.common.model.ListModelAdapter;
import com.misalia.app.common.model.ListRowSource;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.document.model.entity.Element;
import com.misalia.base.model.value.DomainValue;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.model.core.Item;
import com.misalia.app.model.Participant;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser's field of the participant whose editions it shows: the participants of the open
 * application that the account may act for (an {@link ItemSelectionModel}), each as a labeled
 * participant, the chosen one kept under the preference key.
 */
public final class ParticipantFieldModel extends ItemSelectionModel {

    public ParticipantFieldModel(PropertyOwner owner, ModelScope scope, String key, ParticipantFieldHost host) {
        super(owner, scope, key, host);
    }

    /** The participants listed, each under its label; choosing one in it chooses the participant. */
    public RowSource<Labeled<Participant>> getBinding() {
        final List<DomainValue<Element>> entries = getItems();
        final List<Labeled<Participant>> participants = new ArrayList<>();
        Labeled<Participant> current = null;
        for (DomainValue<Element> entry : entries) {
            final Labeled<Participant> participant = participantOf(entry);
            participants.add(participant);
            if (entry.equals(getSelectedEntry())) {
                current = participant;
            }
        }
        return new ListRowSource<Labeled<Participant>>(this, new ListModelAdapter<Labeled<Participant>>(this,
                participants, current, (index, item) -> {
                    if (index >= 0) {
                        commitSelection(entries.get(index));
                    }
                }));
    }

    /** The participant chosen, under its label; null while none is listed. */
    public Labeled<Participant> getSelection() {
        return participantOf(getSelectedEntry());
    }

    /** The participant chosen; null while none is listed. */
    public Participant getValue() {
        return Labeled.valueOf(getSelection());
    }

    /** The point of view that goes with the participant chosen; null for none. */
    public DimensionSelection getDimension() {
        final Object state = getSelectedState();
        return state instanceof DimensionSelection ? (DimensionSelection) state : null;
    }

    /** Forgets the choice unless it is to be kept, so that the first participant listed is chosen. */
    public void reset(boolean keep) {
        if (!keep) {
            storeSelection(null);
        }
        fireChanged();
    }

    /** The participant that the entry's element stands for, under its label; null for none. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    static Labeled<Participant> participantOf(DomainValue<Element> entry) {
        final Element element = entry == null ? null : entry.getValue();
        if (!(element instanceof Item) || !(((Item) element).getValue() instanceof ParticipantId)) {
            return null;
        }
        final Participant participant = Participant.of((ParticipantId) ((Item) element).getValue(), Label.of(element));
        return (Labeled) new LabeledValue(participant, participant.label(), null);
    }
}
