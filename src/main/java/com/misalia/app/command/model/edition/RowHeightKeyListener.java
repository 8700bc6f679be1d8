package com.misalia.app.command.model.edition;

import com.misalia.app.common.data.Participant;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.data.model.core.WindowInfo;
import com.misalia.app.domain.model.key.EditionKey;
import com.misalia.app.form.task.RetrieveParameterRangeList;
import com.misalia.basis.model.item.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The Browser's request for the parameters of a form list as a participant may choose them, which
 * its point-of-view dialog offers: the server runs it as {@link RetrieveParameterRangeList}, and the
 * dialog reads one parameter a dimension, with its members.
 */
public class RowHeightKeyListener extends RetrieveParameterRangeList {
    private static final long serialVersionUID = 1L;

    /**
     * @param participant the participant (a participant id, or an item whose value is one)
     */
    public RowHeightKeyListener(final ApplicationId application, final EditionKey form, final WindowInfo participant) {
        super(application, form, participantOf(participant));
    }

    private static ParticipantId participantOf(final WindowInfo window) {
        if (window instanceof Item && !(window instanceof ParticipantId)) {
            return (ParticipantId) ((Item<?>) window).getValue();
        }
        return (ParticipantId) window;
    }

    /** The form's parameters, one a dimension; null before the server has run the request. */
    public List<Participant> getParticipants() {
        return getRanges() == null ? null : new ArrayList<Participant>(getRanges());
    }
}
