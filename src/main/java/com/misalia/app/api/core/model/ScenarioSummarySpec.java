package com.misalia.app.api.core.model;

import com.misalia.app.common.script.Script;
import com.misalia.basis.label.Label;

/**
 * A scenario summary. The domain's ScenarioSummary implements it.
 */
public interface ScenarioSummarySpec {

    ScriptKey getTemplate();

    Label label();

    Script getMetadata();

    ScriptRecordData toRecord();
}

