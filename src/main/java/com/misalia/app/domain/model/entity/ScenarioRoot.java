package com.misalia.app.domain.model.entity;

import com.misalia.app.common.period.PeriodUnit;
import com.misalia.app.domain.period.scenario.Scenario;
import com.misalia.basis.util.collection.Period;

import java.util.List;

/**
 * The scenarios of an application's scenario table with the period units they may use, as the
 * period unit editor reads them.
 */
public interface ScenarioRoot {

    /** The scenarios, in the table's order. */
    Period<Scenario> getChildren();

    /** The period units that a scenario's leaf period unit may be. */
    List<PeriodUnit> getPrimaryUnits();

    /** The period units that a scenario's assured view may be. */
    List<PeriodUnit> getSecondaryUnits();
}
