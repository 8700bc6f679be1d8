package com.misalia.app.domain.core.model;

import com.google.inject.assistedinject.Assisted;
import com.misalia.app.common.dimension.ExcludingTotalFlag;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.core.ledger.DocumentLedgerManager;

import javax.inject.Inject;

/**
 * The application handle that the wiring module's assisted factory builds for one application:
 * ApplicationService creates it from the application's id and stored settings.
 */
public class ChangeEventRecord extends DocumentLedgerManager {

    @Inject
    public ChangeEventRecord(@Assisted final ApplicationId id, @Assisted final ExcludingTotalFlag settings) {
        super(id, settings);
    }
}
