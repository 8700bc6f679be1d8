package com.misalia.app.domain.model.scenario;

import com.misalia.app.common.period.PeriodUnit;
import com.misalia.app.domain.period.scenario.Scenario;
import com.misalia.basis.util.collection.ItemList;

import java.util.List;

/**
 * The scenarios of an application's scenario table, with the period units that they may take as
 * their source (leaf period unit) and target (assured view) indicators, as the scenario editor
 * loads and saves them.
 */
public interface ScenarioUnit {

    ItemList<Scenario> getScenarios();

    List<PeriodUnit> getSourceIndicators();

    List<PeriodUnit> getTargetIndicators();
}
