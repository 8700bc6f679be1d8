package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ScenarioSummarySpec;
import com.misalia.app.api.core.model.ScenarioTemplate;
import com.misalia.app.api.core.model.ScriptRecordSpec;
import com.misalia.app.common.scenario.ScenarioDetails;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.codec.Digest;

/**
 * Immutable summary. The state cache is built from template, label and localized name.
 */
public class ScenarioSummary implements ScenarioSummarySpec {

    private final ApplicationId ledger;
    private final ScenarioTemplate template;
    private final int sortOrder;
    private final Label label;
    private final LocalizedString localizedName;
    private final Digest dataBinding;
    private final ScenarioDetails metadata;
    private final boolean hidden;
    private final LabeledValue<ScenarioTemplate> stateCache;

    public ScenarioSummary(ApplicationId ledger, ScenarioTemplate template,
                           int sortOrder,
                           Label label, LocalizedString localizedName,
                           ScenarioDetails metadata,
                           boolean hidden) {
        this.ledger = ledger;
        this.template = template;
        this.sortOrder = sortOrder;
        this.label = label;
        this.localizedName = localizedName;
        this.metadata = metadata;
        this.hidden = hidden;
        this.stateCache = new LabeledValue<>(template, label, localizedName);

        // Computed once, after all other fields are assigned.
        this.dataBinding = Digest.of(this.toString());
    }

    public ApplicationId getLedger() {
        return ledger;
    }

    @Override
    public ScenarioTemplate getTemplate() {
        return template;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    @Override
    public Label label() {
        return label;
    }

    public LocalizedString getLocalizedName() {
        return localizedName;
    }

    @Override
    public ScenarioDetails getMetadata() {
        return metadata;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public ScriptRecordSpec toRecord() {
        final ScriptRecord ret = new ScriptRecord();
        ret.setIdentifier(template);
        ret.setVersion(sortOrder);
        ret.setApplicationId(ledger);
        ret.setLabel(label);
        ret.setName(localizedName);
        ret.setDetails(metadata);
        ret.setParentRef(stateCache);
        ret.setEnabled(hidden);
        return ret;
    }

    public LabeledValue<ScenarioTemplate> getStateCache() {
        return stateCache;
    }
}
