package com.misalia.app.requests.process.model;

import java.util.ArrayList;
import java.util.List;

import com.misalia.app.command.model.general.ItemsQuery;
import com.misalia.app.common.edition.Edition;
import com.misalia.app.domain.model.process.Participant;
import com.misalia.app.domain.model.process.ProcessModel;

/**
 * The editions that a participant of a process may open (the Browser's {@link ItemsQuery}).
 */
public class ListEditionsRequest extends ItemsQuery {

    private static final long serialVersionUID = 1L;

    public ListEditionsRequest(final ProcessModel process, final Participant participant) {
        super(process, participant);
    }

    /** The editions the server found; null before it answered. */
    public List<Edition> getEditions() {
        return getEditionKeys() == null ? null : new ArrayList<Edition>(getEditionKeys());
    }
}
