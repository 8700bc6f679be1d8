/*
 * Describes one script item of a ledger: its template key, sort order, label, localized name,
 * metadata script and hidden flag, all fixed at construction. It serves two interfaces, so some
 * values are exposed twice: the template through getTemplate and getIdentifier, the localized name
 * through getLocalizedName and getName, and the metadata through getMetadata and getDetails.
 * toRecord copies these values into a fresh ScriptRecord, using the sort order as the record
 * version.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ScenarioSummarySpec;
import com.misalia.app.api.core.model.ScriptKey;
import com.misalia.app.api.core.model.ScriptRecordData;
import com.misalia.app.common.script.Script;
import com.misalia.app.core.design.model.ScriptItem;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.codec.Digest;

/**
 * Immutable summary. The state cache is built from template, label and localized name.
 */
public class ScenarioSummary implements ScenarioSummarySpec, ScriptItem {

    private final ApplicationId ledger;
    private final ScriptKey template;
    private final int sortOrder;
    private final Label label;
    private final LocalizedString localizedName;
    /**
     * Set once by the constructor from the finished object; since every field is final, it never
     * falls out of step with them.
     */
    private final Digest dataBinding;
    private final Script metadata;
    private final boolean hidden;
    private final LabeledValue<ScriptKey> stateCache;

    public ScenarioSummary(ApplicationId ledger, ScriptKey template,
                           int sortOrder,
                           Label label, LocalizedString localizedName,
                           Script metadata,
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
        this.dataBinding = Digest.md5OfObject(this);
    }

    public ApplicationId getLedger() {
        return ledger;
    }

    @Override
    public ScriptKey getTemplate() {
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
    public Script getMetadata() {
        return metadata;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public ScriptRecordData toRecord() {
        // Each call builds a new record, so setting values on it does not touch this summary's
        // fields.
        final ScriptRecord ret = new ScriptRecord();
        ret.setIdentifier(template);
        ret.setVersion(sortOrder);
        ret.setApplicationId(ledger);
        ret.setLabel(label);
        ret.setName(localizedName);
        ret.setDetails(metadata);
        // Passes the same LabeledValue instance that getStateCache returns, not a new one.
        ret.setParentRef(stateCache);
        ret.setEnabled(hidden);
        return ret;
    }

    public LabeledValue<ScriptKey> getStateCache() {
        return stateCache;
    }

    /**
     * Same value as getTemplate; the two interfaces name it differently.
     */
    @Override
    public ScriptKey getIdentifier() {
        return template;
    }

    @Override
    public LocalizedString getName() {
        return localizedName;
    }

    @Override
    public Script getDetails() {
        return metadata;
    }
}
