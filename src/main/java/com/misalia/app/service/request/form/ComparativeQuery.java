package com.misalia.app.service.request.form;

import com.misalia.app.command.model.edition.RowHeightKeyListener;
import com.misalia.app.common.content.ListItem;
import com.misalia.app.common.data.Participant;
import com.misalia.app.domain.model.core.AppId;
import com.misalia.app.domain.model.core.FormPageRef;
import com.misalia.app.domain.model.key.EditionKey;
import com.misalia.app.domain.model.pages.FormPage;

import java.util.ArrayList;
import java.util.List;

/**
 * The Browser form's request for the parameters of a form page as a participant sees it, whose
 * members its point of view chooses: the {@link RowHeightKeyListener}, each
 * parameter read as an entry of the page's listing.
 */
public class ComparativeQuery extends RowHeightKeyListener {
    private static final long serialVersionUID = 1L;

    /**
     * @param page the form page (the form list read under a key)
     */
    public ComparativeQuery(final AppId application, final FormPage page, final FormPageRef participant) {
        super(application, (EditionKey) page, participant);
    }

    /** The page's parameters; null before the server has run the request. */
    public List<ListItem> getListItems() {
        final List<Participant> parameters = getParticipants();
        if (parameters == null) {
            return null;
        }
        final List<ListItem> entries = new ArrayList<ListItem>();
        for (final Participant parameter : parameters) {
            entries.add(new ListItem(parameter));
        }
        return entries;
    }
}
