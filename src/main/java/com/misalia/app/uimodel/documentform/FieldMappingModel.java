/*
 * Presents one ledger mapping of a document for editing: its column kind, its target ledger, and
 * the candidate fields behind its value and label columns. The constructor builds selection lists
 * over the mapping's data, each wired to a handler in this package, and wraps them in properties
 * the form binds to. Value and label columns are tracked by index selections, and the selected
 * entries are resolved back through the mapping's column lists and matched against candidateFields
 * by table reference. The two field lists come from a ModelCache keyed by factory objects, which
 * field initialisers create before the constructor body runs.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.catalog.LedgerSpec;
import com.misalia.app.common.column.ColumnEntry;
import com.misalia.app.common.column.ColumnSpec;
import com.misalia.app.common.dimension.model.DimensionSpec;
import com.misalia.app.common.model.ColumnKind;
import com.misalia.app.common.document.LedgerMapping;
import com.misalia.app.common.document.SpecialColumns;
import com.misalia.app.common.model.IndexSelection;
import com.misalia.app.common.model.IndexedSelectionModel;
import com.misalia.app.common.model.ListProperty;
import com.misalia.app.common.model.ModelCache;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.NumberProperty;
import com.misalia.app.common.model.ParentModel;
import com.misalia.app.common.model.PlaceholderListModel;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.SelectableList;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.common.model.SelectionMode;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.ToggleProperty;
import com.misalia.basis.data.types.LocalizedLabel;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.data.types.Reference;
import com.misalia.basis.data.types.ReferenceTarget;
import com.misalia.basis.data.types.TranslationTable;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.basis.util.logging.Logger;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class FieldMappingModel extends SettingsModel {
    /**
     * Names of the mapping table's columns, used by the name arrays below.
     */
    public static final String COLUMN_KEY = "Column";
    public static final String LABEL_KEY = "Label";
    public static final String IS_VALUE_KEY = "IsValue";
    public static final String NAME_KEY = "Name";
    public static final String VALUE_FIELD_KEY = "Value Field Key";
    public static final String EXPRESSION_KEY = "Expression";
    public static final String TRANSLATION_TABLE_KEY = "TranslationTable";
    /**
     * Text for the target-ledger list's placeholder wrapper, given per language code.
     */
    private static final LocalizedText LEDGER_PLACEHOLDER = new LocalizedText(new String[][]{
            {"en", "(Specify in #LEDGER field.)"},
            {"ja", "(#LEDGER フィールドで指定)"}
    });
    /**
     * Display name that resolveLedger returns for the special ledger column instead of any
     * dimension or column name.
     */
    private static final LocalizedLabel TARGET_LEDGER_LABEL = LocalizedLabel.of(
            new String[][]{
                    {"en", "Target ledger"},
                    {"ja", "対象元帳"}
            });
    /**
     * COLUMN_NAMES and COLUMN_TYPES are parallel, so entry i of one pairs with entry i of the
     * other; for example, index 2 is IS_VALUE_KEY with Boolean, and both arrays must keep seven
     * entries.
     */
    static final String[] COLUMN_NAMES = {
            COLUMN_KEY, LABEL_KEY, IS_VALUE_KEY, NAME_KEY, VALUE_FIELD_KEY,
            EXPRESSION_KEY, TRANSLATION_TABLE_KEY
    };
    static final Class[] COLUMN_TYPES = {
            String.class, String.class, Boolean.class, LocalizedLabel.class,
            String.class, String.class, TranslationTable.class
    };
    /**
     * The value variants drop the leading COLUMN_KEY entry, leaving six aligned pairs that start
     * with LABEL_KEY and String.
     */
    static final String[] VALUE_COLUMN_NAMES = {
            LABEL_KEY, IS_VALUE_KEY, NAME_KEY, VALUE_FIELD_KEY,
            EXPRESSION_KEY, TRANSLATION_TABLE_KEY
    };
    static final Class[] VALUE_COLUMN_TYPES = {
            String.class, Boolean.class, LocalizedLabel.class,
            String.class, String.class, TranslationTable.class
    };

    private static final Class OWNER_CLASS
            = FieldMappingModel.class;

    private static final Logger LOGGER
            = new Logger(OWNER_CLASS);
    /**
     * Stores the list models built by the two factories below, keyed by factory; it is registered
     * through addCache as the constructor's last step.
     */
    protected final ModelCache cache = new ModelCache();
    private final ModelFactory columnListFactory
            = new ColumnListFactory(this);
    private final ModelFactory tableListFactory
            = new TableListFactory(this);

    /**
     * Each toggle gets this model both as its owner and as its settings model.
     */
    private final ToggleProperty columnModel
            = new OptionToggleModel(this, this);
    private final ToggleProperty labelModel
            = new HighlightToggleModel(this, this);
    private final ToggleProperty valueModel
            = new LinkedToggleModel(this, this);
    private final NumberProperty nameModel
            = new SpinnerModel(this);
    /**
     * Assigned in the constructor once the underlying selection lists exist.
     */
    private final RowSource<ColumnKind> columnChoices;
    private final RowSource<ReferenceTarget> targetChoices;
    private final RowSource<TranslationTable> valueFieldChoices;
    private final RowSource<TranslationTable> expressionChoices;
    LedgerMapping ledger;
    private LedgerRegistry dimensionSource;
    /**
     * Pool of fields that the column and table list sources offer, and that getSelectedField and
     * getSelectedLabelField search by table reference.
     */
    List<TranslationTable> candidateFields;
    private SelectableList<ReferenceTarget> targetLedgerList;
    private IndexSelection columnIndex;
    private IndexSelection labelIndex;
    boolean changed = false;

    FieldMappingModel(LedgerMapping ledger,
                LedgerRegistry dimensionSource,
                List<TranslationTable> candidateFields,
                ParentModel owner) {
        super(owner);
        this.ledger = ledger;
        this.dimensionSource = dimensionSource;
        this.candidateFields = candidateFields;
        // create target list
        List items
                = Reference.candidates(dimensionSource.getLedgers(),
                ledger.getLedgerReference());
        // Column-kind list over every ColumnKind value, preselecting the mapping's kind, with
        // DocumentSelectHandler receiving picks.
        SelectionListModel docItems
                = new SelectionListModel(this,
                        Arrays.asList(ColumnKind.values()),
                ledger.getColumnKind(),
                new DocumentSelectHandler(this));
        // Target ledger list over the candidates, preselecting the one whose reference matches the
        // mapping's ledger and wrapped with LEDGER_PLACEHOLDER; it is kept in a field because
        // targetChoices is built from it below.
        targetLedgerList = (SelectableList)
                new PlaceholderListModel((SelectableList)
                        new SelectionListModel(this,
                                items,
                        Reference.find((Collection) items, (Reference) ledger.getLedgerReference()),
                        new StyleSelectHandler(this)),
                        LEDGER_PLACEHOLDER);
        // Index selections over the mapping's value and label columns; getSelectedColumn and
        // getSelectedLabel index back into these same lists, so the lists must not be swapped.
        columnIndex = (IndexSelection)
                new IndexedSelectionModel(this,
                        ledger.getColumns().getValueColumns(),
                        SelectionMode.DEFAULT,
                        new ValueColumnSelectionHandler(this),
                        null);
        labelIndex = (IndexSelection)
                new IndexedSelectionModel(this,
                        ledger.getColumns().getLabelColumns(),
                        SelectionMode.DEFAULT,
                        new LabelColumnSelectionHandler(this),
                        null);
        // Both list properties are enabled only while the model is editable and the column toggle
        // is selected.
        this.columnChoices = new ListSelectionProperty<ColumnKind>(this, (SelectableList) docItems);
        this.targetChoices = new ListSelectionProperty<ReferenceTarget>(this, targetLedgerList);
        // These calls go through cache and the factory fields, which are already set because field
        // initialisers run before this body.
        this.valueFieldChoices = new ListProperty<TranslationTable>(this, createColumnList());
        this.expressionChoices = new ListProperty<TranslationTable>(this, createValueList());
        addCache(cache);
    }

    public ToggleProperty getColumnModel() {
        return columnModel;
    }

    public ToggleProperty getLabelModel() {
        return labelModel;
    }

    public ToggleProperty getValueModel() {
        return valueModel;
    }

    public NumberProperty getNameModel() {
        return nameModel;
    }

    public RowSource<ColumnKind> getColumnChoices() {
        return columnChoices;
    }

    public RowSource<ReferenceTarget> getTargetChoices() {
        return targetChoices;
    }

    public RowSource<TranslationTable> getValueFieldChoices() {
        return valueFieldChoices;
    }

    public RowSource<TranslationTable> getExpressionChoices() {
        return expressionChoices;
    }

    public IndexSelection getColumnIndex() {
        return columnIndex;
    }

    public IndexSelection getLabelIndex() {
        return labelIndex;
    }

    /**
     * Maps the selected index back into the value columns, so index 1 returns the second entry; a
     * negative index means nothing is selected and gives null.
     */
    final ColumnEntry getSelectedColumn() {
        int index = getColumnIndex().getSelectedIndex();
        if (index < 0) {
            return null;
        }
        return (ColumnEntry) ledger.getColumns().getValueColumns().get(index);
    }

    final TranslationTable getSelectedField() {
        // Returns null with no selected value column; otherwise returns the candidate field whose
        // reference Reference.find matches to the column's table reference.
        if (getSelectedColumn() == null) {
            return null;
        }
        return (TranslationTable) Reference.find((Collection) candidateFields,
                getSelectedColumn().getTableReference());
    }

    /**
     * Fetches the value-column list from the cache, keyed by columnListFactory, which builds it
     * over ColumnListSource.
     */
    private SelectableList<TranslationTable> createColumnList() {
        return (SelectableList)
                cache.get(columnListFactory);
    }

    /**
     * Label-side counterpart of getSelectedColumn, indexing into the label columns.
     */
    final ColumnEntry getSelectedLabel() {
        int index = getLabelIndex().getSelectedIndex();
        if (index < 0) {
            return null;
        }
        return (ColumnEntry) ledger.getColumns().getLabelColumns().get(index);
    }

    /**
     * Label-side counterpart of getSelectedField, matching the selected label column's table
     * reference.
     */
    final TranslationTable getSelectedLabelField() {
        if (getSelectedLabel() == null) {
            return null;
        }
        return (TranslationTable) Reference.find((Collection) candidateFields,
                getSelectedLabel().getTableReference());
    }

    /**
     * Fetches the label-column list from the cache, keyed by tableListFactory, which builds it
     * over TableListSource.
     */
    public SelectableList<TranslationTable> createValueList() {
        return (SelectableList)
                cache.get(tableListFactory);
    }

    /**
     * Picks a column's display name. The special ledger column gets TARGET_LEDGER_LABEL, and a
     * label with no dimension in the registry keeps the column's own name. Otherwise the dimension
     * name is used when the mapped ledger is not in the registry or links that dimension's label,
     * and the column name is used when the ledger is found but does not link it.
     */
    private LocalizedLabel resolveLedger(ColumnSpec column) {
        if (ObjectUtil.equal(column.label(),
                SpecialColumns.LEDGER)) {
            return TARGET_LEDGER_LABEL;
        }
        DimensionSpec dimension
                = dimensionSource.find(column.label(),
                false);
        if (dimension == null) {
            return column.getName();
        }
        // The local ledger is the registry's spec for this.ledger, the mapping being edited.
        LedgerSpec ledger
                = dimensionSource.findLedger(this.ledger.getLedgerReference());
        if (ledger == null) {
            return dimension.getName();
        }
        if (ledger.getLinkedLabels().contains(dimension.label())) {
            return dimension.getName();
        } else {
            return column.getName();
        }
    }

    /**
     * Decides whether a column still needs a ledger chosen. It answers false when the model is not
     * editable, there is no column, or the column is the special ledger column, and true when its
     * label has no dimension. It answers false when the mapped ledger is not in the registry, and
     * otherwise true only if that ledger does not link the dimension's label.
     */
    private boolean needsLedgerSelection(ColumnSpec column) {
        if (!isEditable()) {
            return false;
        }
        if (column == null) {
            return false;
        }
        if (ObjectUtil.equal(column.label(),
                SpecialColumns.LEDGER)) {
            return false;
        }
        DimensionSpec dimension
                = dimensionSource.find(column.label(),
                false);
        if (dimension == null) {
            return true; // Undefined dimension.
        }
        LedgerSpec ledger
                = dimensionSource.findLedger(this.ledger.getLedgerReference());
        if (ledger == null) {
            return false;
        }
        return !ledger.getLinkedLabels().contains(dimension.label());
    }
}
