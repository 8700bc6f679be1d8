package com.misalia.app.api.core.model;

import com.misalia.app.common.scenario.ScenarioDetails;
import com.misalia.basis.label.Label;

/**
 * A scenario summary. The domain's ScenarioSummary implements it.
 */
public interface ScenarioSummarySpec {

    ScenarioTemplate getTemplate();

    Label label();

    ScenarioDetails getMetadata();

    ScriptRecordSpec toRecord();
}

