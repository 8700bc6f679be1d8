package com.misalia.app.api.model.ledger;

import java.util.List;
import com.misalia.app.core.domain.model.ApplicationId;

/**
 * The fiscal year table of one application, in order. The domain's FiscalYearTableService builds
 * it and applies an edited one.
 */
public interface FiscalYearSnapshot {

    List<FiscalYearRow> getRows();

    ApplicationId getApplicationId();
}
