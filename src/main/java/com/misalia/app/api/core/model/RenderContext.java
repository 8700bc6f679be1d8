package com.misalia.app.api.core.model;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;

/**
 * One row of a scenario table: a scenario with its settings and its previous-year scenario. A row
 * without an id is new.
 */
public interface RenderContext extends Labeled, com.misalia.basis.model.core.Item {

    boolean isNew();

    EditionScope getId();

    LocalizedString getName();

    Label getLeafPeriodUnit();

    Label getAssuredView();

    boolean isEditOfAggregatedAllowed();

    boolean isAggregatedPreserved();

    boolean isEditionInsensitive();

    RenderContext getPreviousYearScenario();

    void setPreviousYearScenario(RenderContext previous);
}
