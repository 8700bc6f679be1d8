package com.misalia.app.api.core.model;

import com.misalia.app.common.period.PeriodTable;
import com.misalia.app.core.domain.model.ApplicationId;

/**
 * The period table of one application as its editor sees it. The state travels as text and is
 * read back into a PeriodTable on demand.
 */
public interface PeriodTableSnapshot {

    /** Reads the state from its text when it is not read yet. */
    void ensureState();

    PeriodTable getState();

    ApplicationId getApplicationId();
}
