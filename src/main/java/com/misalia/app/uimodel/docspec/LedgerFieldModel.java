/*
 * Editing model for one ledger field spec. It exposes toggles for the spec's visible, hidden,
 * column and value flags and a single action, plus an index range and a localized text property,
 * and each reads and writes the package-visible dataSource. The constructor also builds child
 * models for the spec's ledger options, case spec and text spec, and only the ledger options model
 * is added as a child. setLedger changes the spec's localized text and calls fireChanged only when
 * the new value differs.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.binding.TextBinding;
import com.misalia.app.common.model.LedgerFieldSpec;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.IntValueModel;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.base.model.descriptor.Descriptor;
import com.misalia.basis.util.text.Strings;

import java.util.List;

public final class LedgerFieldModel extends PropertyOwner {
    /**
     * The visible and hidden toggles interlock with the flag toggles. HiddenToggle is enabled only
     * while the spec is visible, and the column and value flag toggles only while the spec is not
     * hidden.
     */
    private final BooleanBinding ledgerEnabledToggle = new VisibleToggle(this, this);
    private final BooleanBinding valueEnabledToggle = new HiddenToggle(this, this);
    private final BooleanBinding primaryToggle = new ColumnFlagToggle(this, this);
    private final BooleanBinding secondaryToggle = new ValueFlagToggle(this, this);
    private final BooleanBinding singleActionToggle = new SingleActionToggle(this, this);
    private final IntValueModel indexRangeModel = new ValueIndexRange(this);
    private final TextBinding<LocalizedText> ledgerProperty = new LocalizedTextAccessor(this);
    /**
     * The spec being edited. It is package-visible so the toggles and the index range in this
     * package reach it directly.
     */
    LedgerFieldSpec dataSource;
    private LedgerRegistry ledgerInfo;
    private LedgerOptionsModel ledgerOptions;
    private final CaseSelectorModel columnOptions;
    private final TextFieldModel textModel;

    public LedgerFieldModel(LedgerFieldSpec dataSource, LedgerRegistry ledgerInfo, List<Descriptor> columnDescriptors, ModelContext context) {
        super(context);
        this.dataSource = dataSource;
        this.ledgerInfo = ledgerInfo;
        // The ledger options model gets this model as its parent and getContext as its context.
        // The case and text models get the constructor's context argument instead.
        this.ledgerOptions = new LedgerOptionsModel(this, dataSource.getLedgerOptions(), ledgerInfo, getContext());
        this.columnOptions = new CaseSelectorModel(dataSource.getCaseSpec(), columnDescriptors, context);
        this.textModel = new TextFieldModel(dataSource.getTextSpec(), context);
        addChild(this.ledgerOptions);
    }

    public boolean isEnabled() {
        return this.dataSource.isEnabled();
    }

    public BooleanBinding getLedgerEnabledToggle() {
        return this.ledgerEnabledToggle;
    }

    public BooleanBinding getValueEnabledToggle() {
        return this.valueEnabledToggle;
    }

    public BooleanBinding getPrimaryToggle() {
        return this.primaryToggle;
    }

    public BooleanBinding getSecondaryToggle() {
        return this.secondaryToggle;
    }

    public BooleanBinding getSingleActionToggle() {
        return this.singleActionToggle;
    }

    public IntValueModel getIndexRange() {
        return this.indexRangeModel;
    }

    public LedgerOptionsModel getLedgerOptions() {
        return this.ledgerOptions;
    }

    public CaseSelectorModel getColumnOptions() {
        return this.columnOptions;
    }

    public TextBinding<LocalizedText> getLedgerProperty() {
        return this.ledgerProperty;
    }

    final LocalizedText getLedgerValue() {
        return this.dataSource.getLocalizedText();
    }

    void setLedger(LocalizedText value) {
        // Strings.equal compares the current and new text, so an equal value neither writes the
        // spec nor fires a change.
        if (!Strings.equal(getLedgerValue(), value)) {
            this.dataSource.setLocalizedText(value);
            fireChanged();
        }
    }

    public TextFieldModel getTextModel() {
        return this.textModel;
    }
}
