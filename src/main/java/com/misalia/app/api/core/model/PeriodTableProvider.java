package com.misalia.app.api.core.model;

import com.misalia.app.common.period.PeriodStructure;
import com.misalia.app.core.domain.model.ApplicationId;

/**
 * The period table of an application, as the change rules of a new period structure see it. The
 * domain's PeriodTable implements it.
 */
public interface PeriodTableProvider {

    ApplicationId getApplicationId();

    PeriodStructure getPeriodStructure();
}
