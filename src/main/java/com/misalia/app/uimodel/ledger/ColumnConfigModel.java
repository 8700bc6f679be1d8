/*
 * Backs a column-configuration screen for a ColumnSettings document. It exposes toggles, a row
 * count, a listing-type choice, a ledger choice and two tables over the document's source and
 * target column lists, and each of these edits the document. Helper classes in this package hold a
 * reference back to this model and read its package-private document, ledgerFields and editing
 * fields directly. Whether table cells can be edited, and whether the type and ledger selectors
 * are enabled, depends on the model being active and on the document's primary flag. The per-row
 * translation-table choice lists for each table come from the bindings cache and are keyed by the
 * currently selected row.
 */
package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.model.LedgerKeys;
import com.misalia.app.common.config.ListingType;
import com.misalia.app.common.model.BooleanModel;
import com.misalia.app.common.ui.ChoiceModel;
import com.misalia.app.common.model.ChoiceSelectionModel;
import com.misalia.app.common.model.IntRangeModel;
import com.misalia.app.common.model.ListChoiceModel;
import com.misalia.app.common.model.ModelCache;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.NullableChoiceModel;
import com.misalia.app.common.model.RowTableModel;
import com.misalia.app.common.ui.SelectionModel;
import com.misalia.app.common.model.TableMode;
import com.misalia.app.common.model.TableSelectionModel;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class ColumnConfigModel extends com.misalia.app.common.model.UiModel {
    /**
     * These public key constants reappear as literal strings in COLUMN_KEYS and EDITABLE_KEYS
     * below, so renaming one means changing it in both places.
     */
    public static final String COLUMN_KEY = "Column";
    public static final String LABEL_KEY = "Label";
    public static final String IS_VALUE_KEY = "IsValue";
    public static final String NAME_KEY = "Name";
    public static final String VALUE_FIELD_KEY = "Value Field Key";
    public static final String EXPRESSION_KEY = "Expression";
    public static final String TRANSLATION_TABLE_KEY = "TranslationTable";
    /**
     * This English and Japanese hint is passed as the second argument to the NullableChoiceModel
     * that wraps the ledger choices in the constructor.
     */
    private static final com.misalia.lib.report.model.ReportBase UNSPECIFIED_HINT = new com.misalia.lib.report.model.ReportBase(new String[][]{{"en",
            "(Specify in #LEDGER field.)"}, {"ja", "(#LEDGER フィールドで指定)"}});
    /**
     * resolveTargetLedger returns this fixed label for columns whose key equals
     * LedgerKeys.TARGET_LEDGER, in place of any stored name.
     */
    private static final com.misalia.lib.report.model.ReportNameFormatter TARGET_LEDGER_LABEL = com.misalia.lib.report.model.ReportNameFormatter.of(new String[][]{{"en",
            "Target ledger"}, {"ja", "対象元帳"}});
    /**
     * These header keys and value types line up by index with the ListingTableModel.getValueAt
     * switch: index 0 is the computed row label, index 3 is the name from resolveTargetLedger and
     * index 6 is the translation-table field.
     */
    static final String[] COLUMN_KEYS = {"Column", "Label", "IsValue", "Name", "Value Field Key", "Expression",
            "TranslationTable"};
    static final Class[] COLUMN_TYPES = {String.class, String.class, Boolean.class, com.misalia.lib.report.model.ReportNameFormatter.class, String.class,
            String.class, com.misalia.lib.report.model.ReportField.class};
    /**
     * These are the same as COLUMN_KEYS without the leading row-label column and are used by
     * ColumnTableModel, so there index 0 is the label key and every other index is shifted down by
     * one.
     */
    static final String[] EDITABLE_KEYS = {"Label", "IsValue", "Name", "Value Field Key", "Expression", "TranslationTable"};
    static final Class[] EDITABLE_TYPES = {String.class, Boolean.class, com.misalia.lib.report.model.ReportNameFormatter.class, String.class, String.class,
            com.misalia.lib.report.model.ReportField.class};
    private static final Class OWNER_CLASS = ColumnConfigModel.class;
    private static final com.misalia.lib.util.log.Logger LOGGER = new com.misalia.lib.util.log.Logger(ColumnConfigModel.OWNER_CLASS);
    /**
     * This cache holds derived models: getSourceColumns and getTargetColumns obtain their choice
     * models from it through the two factories below, and the constructor attaches it to this
     * model.
     */
    protected final ModelCache bindings = new ModelCache();
    private final ModelFactory sourceColumnsFactory = new SourceColumnFactory(this);
    private final ModelFactory targetColumnsFactory = new TargetColumnFactory(this);
    private final EditingToggle editingToggle = new EditingToggle(this, this);
    private final PrimaryToggle primaryToggle = new PrimaryToggle(this, this);
    private final SecondaryToggle secondaryToggle = new SecondaryToggle(this, this);
    private final IntRangeModel rowRange;
    private final SelectionModel<ListingType> typeSelection;
    private final SelectionModel<com.misalia.lib.report.model.LedgerChoice> ledgerSelection;
    private final SelectionModel<com.misalia.lib.report.model.ReportField> sourceSelection;
    private final SelectionModel<com.misalia.lib.report.model.ReportField> targetSelection;
    /**
     * The toggles, listeners and table models of this package all edit this settings object, so it
     * is package-private to let those helpers reach it.
     */
    com.misalia.app.common.config.ColumnSettings document;
    private com.misalia.app.common.store.LedgerStore ledgerStore;
    /**
     * These fields are offered as translation tables, and ReportKey.find and ReportKey.lookup
     * resolve a column's translation-table key against this list.
     */
    List<com.misalia.lib.report.model.ReportField> ledgerFields;
    private ChoiceModel<com.misalia.lib.report.model.LedgerChoice> ledgerOptions;
    private TableSelectionModel sourceSelectionIndex;
    private TableSelectionModel targetSelectionIndex;
    /**
     * ListingTableModel reads this flag to choose between numeric and letter row labels; it starts
     * false, and in this package only EditingToggle changes it.
     */
    boolean editing;

    /**
     * The selection indices and ledgerFields are set before sourceSelection and targetSelection
     * are built, because the factories behind getSourceColumns and getTargetColumns read them
     * through getSelectedSourceColumn, getSelectedTargetColumn and ledgerFields.
     */
    ColumnConfigModel(com.misalia.app.common.config.ColumnSettings document, com.misalia.app.common.store.LedgerStore ledgerStore,
                      List<com.misalia.lib.report.model.ReportField> ledgerFields, ModelContext parent) {
        super(parent);
        rowRange = new RowRangeModel(this);
        editing = false;
        this.document = document;
        this.ledgerStore = ledgerStore;
        this.ledgerFields = ledgerFields;
        // The choices cover every ledger in the store along with the document's current ledger
        // key, and the entry that ReportKey.find matches to that key becomes the initial
        // selection.
        List ledgerChoices = com.misalia.lib.report.model.ReportKey.listChoices(ledgerStore.getLedgers(), document.getLedgerKey());
        ListChoiceModel typeModel = new ListChoiceModel(this, Arrays.asList(ListingType.values()), document.getType(), new TypeChangeListener(this));

        // Selections in this list go to LedgerChangeListener, which writes the chosen key back to
        // the document and fires a change.
        ledgerOptions = new NullableChoiceModel(new ListChoiceModel(this, ledgerChoices, com.misalia.lib.report.model.ReportKey.find((Collection) ledgerChoices,
                document.getLedgerKey()), new LedgerChangeListener(this)), UNSPECIFIED_HINT);
        // The source table is ListingTableModel over the document's source column list and the
        // target table is ColumnTableModel over the target list; getSelectedSourceColumn and
        // getSelectedTargetColumn map each table's selected index back into these same document
        // lists.
        sourceSelectionIndex = new com.misalia.app.common.ui.ListDataSource(this, document.getColumns().getSourceColumns(), TableMode.STANDARD, new ListingTableModel(this), null);
        targetSelectionIndex = new com.misalia.app.common.ui.ListDataSource(this, document.getColumns().getTargetColumns(), TableMode.STANDARD, new ColumnTableModel(this), null);
        // EnabledSelectionModel makes the type and ledger selectors enabled only while this model
        // is active and the primary toggle is selected.
        typeSelection = new EnabledSelectionModel(this, typeModel);
        ledgerSelection = new EnabledSelectionModel(this, ledgerOptions);
        // These two are plain ChoiceSelectionModels rather than EnabledSelectionModels, and they
        // are backed by the cached per-row translation-table choices.
        sourceSelection = new ChoiceSelectionModel(this, this.getSourceColumns());
        targetSelection = new ChoiceSelectionModel(this, this.getTargetColumns());
        attach(this.bindings);
    }

    public BooleanModel getPrimaryToggle() {
        return this.primaryToggle;
    }

    public BooleanModel getEditingToggle() {
        return this.editingToggle;
    }

    public BooleanModel getSecondaryToggle() {
        return this.secondaryToggle;
    }

    public IntRangeModel getRowRange() {
        return this.rowRange;
    }

    public SelectionModel<ListingType> getTypeSelection() {
        return this.typeSelection;
    }

    public SelectionModel<com.misalia.lib.report.model.LedgerChoice> getLedgerSelection() {
        return this.ledgerSelection;
    }

    public SelectionModel<com.misalia.lib.report.model.ReportField> getSourceSelection() {
        return this.sourceSelection;
    }

    public SelectionModel<com.misalia.lib.report.model.ReportField> getTargetSelection() {
        return this.targetSelection;
    }

    public TableSelectionModel getSourceSelectionIndex() {
        return this.sourceSelectionIndex;
    }

    public TableSelectionModel getTargetSelectionIndex() {
        return this.targetSelectionIndex;
    }

    /**
     * This returns null when nothing is selected, that is, when the index is below zero. Otherwise
     * the index is used directly in the document's source list, so table rows must stay in the
     * same order as that list.
     */
    final com.misalia.app.common.column.LedgerColumn getSelectedSourceColumn() {
        int index = this.getSourceSelectionIndex().getSelectedIndex();
        if (index < 0) {
            return null;
        } else {

            List<com.misalia.app.common.column.LedgerColumn> sourceColumns = this.document.getColumns().getSourceColumns();
            return sourceColumns.get(index);
        }
    }

    /**
     * This resolves the selected source column's translation-table key against ledgerFields and
     * returns null when no source row is selected.
     */
    final com.misalia.lib.report.model.ReportField getSelectedSourceField() {
        if (this.getSelectedSourceColumn() == null) {
            return null;
        } else {
            return (com.misalia.lib.report.model.ReportField) com.misalia.lib.report.model.ReportKey.find((Collection) this.ledgerFields, this.getSelectedSourceColumn().getTranslationTable());
        }
    }

    /**
     * The model comes from bindings via sourceColumnsFactory, whose SourceColumnSelection keys the
     * list on the currently selected source column.
     */
    private ChoiceModel<com.misalia.lib.report.model.ReportField> getSourceColumns() {
        return (ChoiceModel) this.bindings.obtain(this.sourceColumnsFactory);
    }

    /**
     * This is the target-table counterpart of getSelectedSourceColumn: null for a negative index,
     * otherwise a direct lookup in the document's target list.
     */
    final com.misalia.app.common.column.LedgerColumn getSelectedTargetColumn() {
        int index = this.getTargetSelectionIndex().getSelectedIndex();
        if (index < 0) {
            return null;
        } else {
            List<com.misalia.app.common.column.LedgerColumn> targetColumns = this.document.getColumns().getTargetColumns();
            return targetColumns.get(index);
        }
    }

    /**
     * This resolves the selected target column's translation-table key against ledgerFields and
     * returns null when no target row is selected.
     */
    final com.misalia.lib.report.model.ReportField getSelectedTargetField() {
        if (this.getSelectedTargetColumn() == null) {
            return null;
        } else {
            return (com.misalia.lib.report.model.ReportField) com.misalia.lib.report.model.ReportKey.find((Collection) this.ledgerFields, this.getSelectedTargetColumn().getTranslationTable());
        }
    }

    /**
     * The model comes from bindings via targetColumnsFactory and is keyed on the selected target
     * column.
     */
    public ChoiceModel<com.misalia.lib.report.model.ReportField> getTargetColumns() {
        return (ChoiceModel) this.bindings.obtain(this.targetColumnsFactory);
    }

    /**
     * This picks the name shown for a column's ledger. TARGET_LEDGER gets the fixed label, and a
     * key that matches no ledger keeps the column's own name. A known ledger shows its stored name
     * when the document's ledger has no config or lists it among its linked keys, and otherwise
     * the column's name. For example, a column keyed to ledger B, under a document ledger A whose
     * config links only C, shows the column's name.
     */
    com.misalia.lib.report.model.ReportNameFormatter resolveTargetLedger(com.misalia.app.common.column.ColumnDefinition column) {
        if (com.misalia.lib.util.lang.Equality.areEqual(column.getKey(), LedgerKeys.TARGET_LEDGER)) {
            return TARGET_LEDGER_LABEL;
        } else {
            com.misalia.app.common.data.entity.LedgerEntry ledger = this.ledgerStore.findLedger(column.getKey(), false);
            if (ledger == null) {
                return column.getName();
            } else {
                com.misalia.app.common.store.LedgerConfig settings = this.ledgerStore.getConfig(this.document.getLedgerKey());
                if (settings == null) {
                    return ledger.getName();
                } else {
                    return settings.getLinkedKeys().contains(ledger.getKey()) ? ledger.getName() : column.getName();
                }
            }
        }
    }

    /**
     * For an active model and a non-null column, a name is editable exactly when
     * resolveTargetLedger would return the column's own name. That happens for an unknown ledger
     * key or an unlinked ledger under an existing config; TARGET_LEDGER, or a found ledger with no
     * config or with a link, is not editable.
     */
    boolean isLedgerEditable(com.misalia.app.common.column.ColumnDefinition column) {
        if (!this.isActive()) {
            return false;
        } else if (column == null) {
            return false;
        } else if (com.misalia.lib.util.lang.Equality.areEqual(column.getKey(), LedgerKeys.TARGET_LEDGER)) {
            return false;
        } else {
            com.misalia.app.common.data.entity.LedgerEntry ledger = this.ledgerStore.findLedger(column.getKey(), false);
            if (ledger == null) {
                return true;
            } else {
                com.misalia.app.common.store.LedgerConfig settings = this.ledgerStore.getConfig(this.document.getLedgerKey());
                return settings == null ? false : !settings.getLinkedKeys().contains(ledger.getKey());
            }
        }
    }
}
