/*
 * Declares one application's scenarios: listed, found by edition or by label, and given as labeled
 * references. It also offers several label-to-label maps, two label sets and a version number.
 */
package com.misalia.app.api.core.model;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.execution.Text;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The scenarios of one application, kept with the master table. The domain's ScenarioTableSource implements it.
 */
public interface ScenarioProvider {

    List<ItemDescriptor> getScenarios();

    Text getNameProvider();

    ItemDescriptor findScenario(EditionScope edition);

    ItemDescriptor findScenarioByLabel(Label label);

    List<LabeledValue<EditionScope>> getScenarioRefs();

    /**
     * Each of these three maps is keyed by scenario label; the sets hold labels too.
     */
    java.util.Map<Label, Label> getLabelToKeyMap();

    java.util.Map<Label, Label> getNonNullKeyMap();

    java.util.Map<Label, Label> getLabelToAssuredMap();

    java.util.Set<Label> getAggregatedEditableLabels();

    java.util.Set<Label> getEditionSensitiveLabels();

    int getVersion();
}

