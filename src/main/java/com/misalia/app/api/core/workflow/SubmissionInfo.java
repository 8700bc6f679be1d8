package com.misalia.app.api.core.workflow;

import com.misalia.app.api.model.tray.Source;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.label.LocalizedString;

import java.io.Serializable;

/**
 * A submission as the trays list it: its id, the key of its ledger file and its title.
 */
public final class SubmissionInfo implements Serializable {

    private final Source id;
    private final EditionKey fileDescriptor;
    private final LocalizedString title;

    public SubmissionInfo(final Source id, final EditionKey fileDescriptor, final LocalizedString title) {
        this.id = id;
        this.fileDescriptor = fileDescriptor;
        this.title = title;
    }
}
