package com.misalia.app.domain.model.workspace;

import com.misalia.basis.ui.Displayable;

import java.io.Serializable;

/**
 * A submission of a workspace as the contributor's submission list shows it.
 */
public interface Submission extends Displayable, Serializable {

    /** The settings that the submission was made with. */
    SubmissionSettings getSettings();

    /** The ledger that the submission was made to. */
    com.misalia.app.common.localledger.LedgerKey getLedger();
}
