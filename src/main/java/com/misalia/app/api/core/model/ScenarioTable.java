package com.misalia.app.api.core.model;

import java.util.List;
import com.misalia.app.core.domain.model.ApplicationId;

/**
 * The scenarios of one application as a table, in order. The domain's ScenarioTableSource builds
 * it and applies an edited one.
 */
public interface ScenarioTable {

    List<RenderContext> getRows();

    ApplicationId getApplicationId();
}
