package com.misalia.app.requests.process.instance;

import com.misalia.app.approval.workflow.ProcessInstance;
import com.misalia.app.common.args.Arguments;
import com.misalia.app.common.edition.EditionStatus;
import com.misalia.app.common.editing.operation.EditOperation;
import com.misalia.app.domain.model.process.Participant;
import com.misalia.app.domain.model.process.ProcessModel;

/**
 * Browses the form of a process instance for a participant, in a mode, under an edit and in an
 * edition, beside a compared edition where one is given.
 */
public class BrowseRequest extends InstanceRequest {

    private static final long serialVersionUID = 1L;

    private final int mode;
    private final Participant participant;
    private final EditOperation edit;
    private final EditionStatus edition;
    private final EditionStatus comparedEdition;
    private final Arguments args;
    private final boolean strict;

    public BrowseRequest(final ProcessModel process, final ProcessInstance instance, final int mode,
            final Participant participant, final EditOperation edit, final EditionStatus edition,
            final EditionStatus comparedEdition, final Arguments args, final boolean strict) {
        super(process, instance);
        this.mode = mode;
        this.participant = participant;
        this.edit = edit;
        this.edition = edition;
        this.comparedEdition = comparedEdition;
        this.args = args;
        this.strict = strict;
    }

    public int getMode() {
        return mode;
    }

    public Participant getParticipant() {
        return participant;
    }

    public EditOperation getEdit() {
        return edit;
    }

    public EditionStatus getEdition() {
        return edition;
    }

    /** The edition compared with; null for none. */
    public EditionStatus getComparedEdition() {
        return comparedEdition;
    }

    public Arguments getArgs() {
        return args;
    }

    /** Whether a failed check stops the browse. */
    public boolean isStrict() {
        return strict;
    }
}
