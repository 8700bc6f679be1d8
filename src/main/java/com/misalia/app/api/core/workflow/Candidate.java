package com.misalia.app.api.core.workflow;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.model.submission.Location;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.label.LocalizedString;

/**
 * A submission as the tray and the workflow see it.
 */
public interface Candidate {

    boolean canPerform(Criteria actor, Page action);

    Location getDecision();

    SubmissionInfo toSubmissionInfo();

    LocalizedString getTitle();

    UserAccountName getDelegateHandle();

    /**
     * The submitted ledger as the actor works on it.
     */
    LocalLedger openLedger(Criteria actor);
}
