package com.misalia.app.logic.command.label;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.data.model.core.WindowInfo;
import com.misalia.app.domain.model.core.ParticipantList;
import com.misalia.basis.model.item.Item;

/**
 * The participant whose label tables the label requests read and change, in its application: the
 * participant window that the screen chose (a participant id, or an item whose value is one).
 */
final class LabelParticipant implements ParticipantList {

    private static final long serialVersionUID = 1L;

    private final ApplicationId application;

    private final ParticipantId participant;

    LabelParticipant(final ApplicationId application, final WindowInfo window) {
        this.application = application;
        this.participant = participantOf(window);
    }

    private static ParticipantId participantOf(final WindowInfo window) {
        if (window instanceof Item && !(window instanceof ParticipantId)) {
            return (ParticipantId) ((Item<?>) window).getValue();
        }
        return (ParticipantId) window;
    }

    @Override
    public ApplicationId getApplicationId() {
        return application;
    }

    @Override
    public ParticipantId getParticipantId() {
        return participant;
    }
}
