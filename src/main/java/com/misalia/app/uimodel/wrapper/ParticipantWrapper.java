package com.misalia.app.uimodel.wrapper;

import java.util.Collections;
import java.util.List;

import com.misalia.app.common.edition.Edition;
import com.misalia.app.domain.model.process.Participant;
import com.misalia.app.domain.model.process.ProcessModel;
import com.misalia.app.requests.process.model.ListEditionsRequest;
import com.misalia.client.command.CommandBus;

/**
 * A participant of a process as a browser section's view of it works on: the editions that the
 * participant may open, read from the server when the wrapper is initialized.
 */
public class ParticipantWrapper {

    private final CommandBus bus;
    private final ProcessModel process;
    private final Participant participant;
    private final Object section;
    private List<Edition> editions = Collections.emptyList();

    public ParticipantWrapper(final CommandBus bus, final ProcessModel process, final Participant participant,
            final Object section) {
        this.bus = bus;
        this.process = process;
        this.participant = participant;
        this.section = section;
    }

    /** Reads the participant's editions. */
    public void initialize() {
        final List<Edition> read = bus.execute(new ListEditionsRequest(process, participant)).getEditions();
        editions = read == null ? Collections.<Edition>emptyList() : read;
    }

    public Participant getParticipant() {
        return participant;
    }

    /** The identifier of the section that the wrapper was made for. */
    public Object getSection() {
        return section;
    }

    public List<Edition> getEditions() {
        return editions;
    }
}
