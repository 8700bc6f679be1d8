package com.misalia.app.service.api.query;

import com.misalia.app.api.model.form.Content;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.data.model.core.WindowInfo;
import com.misalia.app.form.task.FormListIndex;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.model.item.Item;

import java.util.List;
import java.util.SortedMap;

/**
 * The form gadgets' request for the form lists of an application as one participant sees them:
 * the server runs it as {@link FormListIndex}, and the client reads the lists, and each list's forms
 * keyed by the list's label (a list's {@code EntityRef.getKey()}).
 */
public class FormListsQuery extends FormListIndex {
    private static final long serialVersionUID = 1L;

    /**
     * @param window the participant whose forms are listed (a participant id, or an item whose value is
     *        one); null lists all forms
     */
    public FormListsQuery(final ApplicationId application, final WindowInfo window) {
        super(application, participantOf(window));
    }

    private static ParticipantId participantOf(final WindowInfo window) {
        if (window instanceof Item && !(window instanceof ParticipantId)) {
            return (ParticipantId) ((Item<?>) window).getValue();
        }
        return (ParticipantId) window;
    }

    /** The forms of each list, keyed by the list's label; null before the server has run the request. */
    public SortedMap<Label, List<LabeledValue<Content>>> getFormsByList() {
        return getFormListsByLabel();
    }
}
