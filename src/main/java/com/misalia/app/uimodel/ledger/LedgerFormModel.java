/*
 * Binds one LedgerSettings document to UI-facing models: four flag toggles, a range model and a
 * ledger value binding, each built with this model as its owner. The constructor also builds three
 * nested models from parts of the same settings. Only the table settings are attached as a child.
 * The column and text models receive the caller's parent context instead. Ledger reads and writes
 * go straight to the document, and a change is fired only when the stored ledger actually differs.
 */
package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.binding.ValueBinding;
import com.misalia.app.common.model.BooleanModel;
import com.misalia.app.common.model.IntRangeModel;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.model.UiModel;

import java.util.List;

/**
 * UI model for the ledger-level options: the flags, the range value, the ledger itself, and the
 * nested table, column and text models.
 */
public final class LedgerFormModel extends UiModel {
    private final BooleanModel titleFlag = new TitleToggle(this, this);
    private final BooleanModel totalFlag = new TotalToggle(this, this);
    private final BooleanModel groupFlag = new GroupToggle(this, this);
    private final BooleanModel subtotalFlag = new SubtotalToggle(this, this);
    private final IntRangeModel rangeModel = new LedgerRangeModel(this);
    private final ValueBinding<com.misalia.lib.report.model.ReportBase> ledgerValue = new LedgerValueBinding(this);
    /**
     * Package-visible document that getLedger, applyLedger and isEnabled all read or write
     * directly, so other code holding it sees every change.
     */
    com.misalia.app.common.config.LedgerSettings ledgerSource;
    private com.misalia.app.common.store.LedgerStore settingsStore;
    private TableSettings tableSettings;
    private final ColumnsModel columnsModel;
    private final StringFieldModel stringFieldModel;

    /**
     * The toggles, range model and ledger binding come from field initializers, which run after
     * super and before this body, so ledgerSource is still null while they are constructed.
     */
    public LedgerFormModel(com.misalia.app.common.config.LedgerSettings ledgerSource, com.misalia.app.common.store.LedgerStore settingsStore,
                           List<com.misalia.lib.report.model.ReportField> fields, ModelContext parent) {
        super(parent);
        this.ledgerSource = ledgerSource;
        this.settingsStore = settingsStore;
        // Only tableSettings is registered as a child. The column and text models are built
        // against the parent context, not this model.
        tableSettings = new TableSettings(this, ledgerSource.getTableSettings(), settingsStore, getContext());
        columnsModel = new ColumnsModel(ledgerSource.getColumnSettings(), fields, parent);
        stringFieldModel = new StringFieldModel(ledgerSource.getTextSetting(), parent);
        this.addChild(tableSettings);
    }

    public boolean isEnabled() {
        return this.ledgerSource.isEnabled();
    }

    public BooleanModel getTitleFlag() {
        return this.titleFlag;
    }

    public BooleanModel getTotalFlag() {
        return this.totalFlag;
    }

    public BooleanModel getGroupFlag() {
        return this.groupFlag;
    }

    public BooleanModel getSubtotalFlag() {
        return this.subtotalFlag;
    }

    public IntRangeModel getRangeModel() {
        return this.rangeModel;
    }

    public TableSettings getTableSettings() {
        return this.tableSettings;
    }

    public ColumnsModel getColumnsModel() {
        return this.columnsModel;
    }

    public ValueBinding<com.misalia.lib.report.model.ReportBase> getLedgerValue() {
        return this.ledgerValue;
    }

    public StringFieldModel getStringFieldModel() {
        return this.stringFieldModel;
    }

    /**
     * Reads the document on every call rather than caching, so applyLedger compares against the
     * current stored value.
     */
    final com.misalia.lib.report.model.ReportBase getLedger() {
        return this.ledgerSource.getLedger();
    }

    /**
     * Writes and notifies only when the ledger differs, which keeps re-applying the same value
     * from firing a redundant change.
     */
    void applyLedger(com.misalia.lib.report.model.ReportBase ledger) {
        // Example: applying ledger X twice stores X and fires once; the second call finds it equal
        // and does nothing.
        if (!com.misalia.lib.util.lang.Equality.areEqual(this.getLedger(), ledger)) {
            this.ledgerSource.setLedger(ledger);
            this.fireChanged();
        }
    }
}
