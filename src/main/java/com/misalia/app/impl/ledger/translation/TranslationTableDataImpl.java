/*
 * Mutable holder for one translation table's id, version, application, label, name, flags, rule
 * set and optional identifier key. The rule set drives two derived views: case sensitivity and a
 * fresh list of its rules. The identifier drives getGenerationValue and the editable flag drives
 * isReadOnly. These derived results are computed on each call, so they follow whatever the setters
 * stored last.
 */
package com.misalia.app.impl.ledger.translation;

import com.misalia.app.api.ledger.translation.TranslationTableData;
import com.misalia.app.api.ledger.translation.TranslationTableId;
import com.misalia.app.common.fieldspec.TranslationRuleBuilder;
import com.misalia.app.common.fieldspec.TranslationTableBuilder;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.ByteKey;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.util.ArrayList;
import java.util.List;

/**
 * Translation table data filled by TranslationTable.toData, or by CustomTranslationTable.toModel
 * for a participant's custom table, which also sets the custom table's key as identifier.
 */
public class TranslationTableDataImpl implements TranslationTableData {

    private static final long serialVersionUID = 1L;

    private TranslationTableId id;

    private int version;

    private ApplicationId applicationId;

    private Label label;

    private LocalizedString name;

    private boolean customizable;

    private boolean editable;

    /**
     * May stay null; isCaseSensitive and getRules then report not case-sensitive and no rules.
     */
    private TranslationTableBuilder ruleSet;

    private ByteKey identifier;

    @Override
    public TranslationTableId getId() {
        return this.id;
    }

    public void setId(TranslationTableId id) {
        this.id = id;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public ApplicationId getApplicationId() {
        return this.applicationId;
    }

    public void setApplicationId(ApplicationId applicationId) {
        this.applicationId = applicationId;
    }

    @Override
    public Label label() {
        return this.label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    @Override
    public LocalizedString getName() {
        return this.name;
    }

    @Override
    public void setName(LocalizedString name) {
        this.name = name;
    }

    @Override
    public boolean isCustomizable() {
        return this.customizable;
    }

    public void setCustomizable(boolean customizable) {
        this.customizable = customizable;
    }

    public boolean isEditable() {
        return this.editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public TranslationTableBuilder getRuleSet() {
        return this.ruleSet;
    }

    public void setRuleSet(TranslationTableBuilder ruleSet) {
        this.ruleSet = ruleSet;
    }

    @Override
    public boolean isCaseSensitive() {
        // The null check comes first, so an unset rule set yields false instead of a
        // NullPointerException.
        return this.ruleSet != null && this.ruleSet.isCaseSensitive();
    }

    @Override
    public List<TranslationRuleBuilder> getRules() {
        // Copies the pool into a new list on each call, so callers may change the result without
        // touching the rule set, and they get an empty list when no rule set is stored.
        List<TranslationRuleBuilder> rules = new ArrayList<>();
        if (this.ruleSet != null) {
            for (TranslationRuleBuilder rule : this.ruleSet.getRulePool()) {
                rules.add(rule);
            }
        }
        return rules;
    }

    /**
     * The key of the custom table this data belongs to; null for the base table's own data.
     */
    public ByteKey getApplication() {
        return this.identifier;
    }

    public void setIdentifier(ByteKey identifier) {
        this.identifier = identifier;
    }

    /**
     * True for the base table's data, which updates the base table itself.
     */
    public boolean getGenerationValue() {
        // Derived only from the identifier: null gives true and any key gives false, so
        // setIdentifier(null) makes this report true again.
        return this.identifier == null;
    }

    /** A table that may not be edited is read-only. */
    @Override
    public boolean isReadOnly() {
        // Derived from editable on every call, so setEditable(false) makes the data read-only at
        // once; editable defaults to false, so a fresh object is read-only.
        return !isEditable();
    }
}
