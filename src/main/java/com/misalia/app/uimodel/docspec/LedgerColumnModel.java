/*
 * Editing model for one ledger column spec, built from the spec, a ledger registry and a list of
 * translation tables. The constructor wires the spec into selection models: a column kind choice,
 * a ledger type choice with placeholder text, and two list data sources over the spec's ledger
 * fields and value fields. The translation-table choices for the selected ledger field and the
 * selected value field come from list bindings obtained through two factories and the LazyHolder
 * state. Toggles, ranges and listeners in this package read and write the spec through the
 * package-visible settings field, and some of them call fireChanged after an edit. Two helpers
 * check whether a field's ledger belongs to the spec's ledger type.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.data.ledger.RegisteredLedger;
import com.misalia.app.common.field.FieldDef;
import com.misalia.app.common.field.LedgerField;
import com.misalia.app.common.model.ColumnKind;
import com.misalia.app.common.model.LedgerColumnSpec;
import com.misalia.app.common.model.LedgerKeys;
import com.misalia.app.common.localledger.LedgerEntry;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.ChoiceProperty;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.IntValueModel;
import com.misalia.app.common.ui.ItemSelectionModel;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.ui.ListStyle;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PlaceholderSelectionModel;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.SelectionModel;
import com.misalia.app.common.ui.SimpleChoiceProperty;
import com.misalia.core.ledger.model.LedgerRef;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.app.model.design.translation.TranslationTable;
import com.misalia.basis.util.text.Strings;
import com.misalia.basis.util.logging.Logger;

import java.util.Arrays;
import java.util.List;

public final class LedgerColumnModel extends PropertyOwner {
    public static final String COLUMN = "Column";
    public static final String LABEL = "Label";
    public static final String IS_VALUE = "IsValue";
    public static final String NAME = "Name";
    public static final String VALUE_FIELD_KEY = "Value Field Key";
    public static final String EXPRESSION = "Expression";
    public static final String TRANSLATION_TABLE = "TranslationTable";
    /**
     * This text is given to the PlaceholderSelectionModel that wraps the ledger type list. The
     * placeholder models built for the table choices get no text.
     */
    private static final LocalizedText NOT_SPECIFIED_TEXT = new LocalizedText(new String[][]{{"en", "(Specify in #LEDGER field.)"}, {"ja", "(#LEDGER フィールドで指定)"}});
    /**
     * resolveLedgerType returns this label for the target ledger key, before any registry lookup.
     */
    private static final LocalizedString TARGET_LEDGER_LABEL = LocalizedString.fromTable(new String[][]{{"en", "Target ledger"}, {"ja", "対象元帳"}});
    /**
     * These names are paired by position with ALL_PROPERTY_TYPES, and both arrays hold seven
     * entries. A name added to one array needs a type at the same index in the other.
     */
    static final String[] ALL_PROPERTY_NAMES = {"Column", LABEL, "IsValue", NAME, VALUE_FIELD_KEY, EXPRESSION, "TranslationTable"};
    static final Class[] ALL_PROPERTY_TYPES = {String.class, String.class, Boolean.class, LocalizedString.class, String.class, String.class, TranslationTable.class};
    /**
     * The DISPLAY arrays are the ALL arrays without the leading Column entry, again paired by
     * index, with six entries each.
     */
    static final String[] DISPLAY_PROPERTY_NAMES = {LABEL, "IsValue", NAME, VALUE_FIELD_KEY, EXPRESSION, "TranslationTable"};
    static final Class[] DISPLAY_PROPERTY_TYPES = {String.class, Boolean.class, LocalizedString.class, String.class, String.class, TranslationTable.class};
    private static final Class OWNER_CLASS = LedgerColumnModel.class;
    private static final Logger LOG = new Logger(OWNER_CLASS);
    /**
     * Lazily holds list bindings. columnOptionsModel asks it with the columnItems factory and
     * getValueOptionsModel with the valueItems factory; it is added as a child at the end of the
     * constructor.
     */
    protected final LazyHolder state = new LazyHolder();
    private final BindingFactory columnItems = new ColumnListFactory(this);
    private final BindingFactory valueItems = new ValueListFactory(this);
    private final LedgerTargetToggle ledgerToggle = new LedgerTargetToggle(this, this);
    private final ExpandedToggle expandedToggle = new ExpandedToggle(this, this);
    private final SecondaryValueToggle valueToggle = new SecondaryValueToggle(this, this);
    private final IntValueModel indexRange = new ColumnIndexRange(this);
    private final ChoiceProperty<ColumnKind> columnChoices;
    private final ChoiceProperty<Labeled> ledgerChoices;
    private final ChoiceProperty<TranslationTable> columnOptions;
    private final ChoiceProperty<TranslationTable> valueOptions;
    /**
     * The spec being edited. It is package-visible so the toggles, ranges and listeners in this
     * package can read and write it directly.
     */
    LedgerColumnSpec settings;
    private LedgerRegistry ledgerInfo;
    /**
     * Translation tables offered for both the ledger field and the value field choices. The
     * selected field's table reference is looked up in this list.
     */
    List<TranslationTable> columns;
    private SelectionModel<Labeled> ledgerItems;
    private DataSource ledgerIndex;
    private DataSource valueIndex;
    /**
     * Only ExpandedToggle changes this state. Because it is not stored in the spec, it starts
     * false for each new model.
     */
    boolean expanded = false;

    LedgerColumnModel(LedgerColumnSpec newSettings, LedgerRegistry newLedgerInfo, List<TranslationTable> newColumns, ModelContext context) {
        super(context);
        this.settings = newSettings;
        this.ledgerInfo = newLedgerInfo;
        this.columns = newColumns;
        // The ledger list is built from the registry's ledgers and the spec's current type. The
        // same list is then searched for the initial selection.
        List ledgerTypes = LedgerRef.listWith(newLedgerInfo.getLedgers(), newSettings.getLedgerType());
        ItemSelectionModel columnChoiceSource = new ItemSelectionModel(this, Arrays.asList(ColumnKind.values()), newSettings.getColumnKind(), new ColumnSelectionListener(this));
        // The ledger type choice preselects the item that LedgerRef.find matches to the spec's
        // type. Picks go to LedgerSelectionListener, which writes them back to the spec and fires
        // a change.
        this.ledgerItems = new PlaceholderSelectionModel(new ItemSelectionModel(this, ledgerTypes, LedgerRef.find(ledgerTypes, newSettings.getLedgerType()), new LedgerSelectionListener(this)), NOT_SPECIFIED_TEXT);
        // Both field lists use the same list style and a null last argument. Their selected
        // indexes drive getSelectedColumn and getSelectedValueField.
        this.ledgerIndex = new ListDataSource(this, newSettings.getFields().getLedgerFields(), ListStyle.SIMPLE, new LedgerFieldAdapter(this), null);
        this.valueIndex = new ListDataSource(this, newSettings.getFields().getValueFields(), ListStyle.SIMPLE, new ValueFieldAdapter(this), null);
        // The column kind and ledger type choices use ValidatedValueProperty, so they are enabled
        // only while the model is editable and the ledger target toggle is on. The two table
        // choices below use a plain SimpleChoiceProperty.
        this.columnChoices = new ValidatedValueProperty<>(this, columnChoiceSource);
        this.ledgerChoices = new ValidatedValueProperty<>(this, this.ledgerItems);
        // These lines run after ledgerIndex and valueIndex are assigned, because the list sources
        // that the factories build read those data sources' selected indexes.
        this.columnOptions = new SimpleChoiceProperty(this, columnOptionsModel());
        this.valueOptions = new SimpleChoiceProperty(this, getValueOptionsModel());
        addChild(this.state);
    }

    public BooleanBinding getLedgerToggle() {
        return this.ledgerToggle;
    }

    public BooleanBinding getExpandedToggle() {
        return this.expandedToggle;
    }

    public BooleanBinding getValueToggle() {
        return this.valueToggle;
    }

    public IntValueModel getIndexRange() {
        return this.indexRange;
    }

    public ChoiceProperty<ColumnKind> getColumnChoices() {
        return this.columnChoices;
    }

    public ChoiceProperty<Labeled> getLedgerChoices() {
        return this.ledgerChoices;
    }

    public ChoiceProperty<TranslationTable> getColumnOptions() {
        return this.columnOptions;
    }

    public ChoiceProperty<TranslationTable> getValueOptions() {
        return this.valueOptions;
    }

    public DataSource getLedgerIndex() {
        return this.ledgerIndex;
    }

    public DataSource getValueIndex() {
        return this.valueIndex;
    }

    /**
     * Maps the ledger index selection to the spec's ledger field at the same position, so the data
     * source rows and the spec's list must stay in the same order. A negative selected index,
     * meaning no selection, yields null.
     */
    final LedgerField getSelectedColumn() {
        int index = getLedgerIndex().getSelectedIndex();
        if (index < 0) {
            return null;
        }
        return (LedgerField) this.settings.getFields().getLedgerFields().get(index);
    }

    /**
     * Looks up the selected field's table reference in columns, and returns null when no ledger
     * field is selected. getSelectedColumn is called twice, so the selection is read twice.
     */
    final TranslationTable findSelectedColumn() {
        if (getSelectedColumn() == null) {
            return null;
        }
        return (TranslationTable) LedgerRef.find(this.columns, getSelectedColumn().getTableRef());
    }

    /**
     * Returns the binding the lazy holder gives for columnItems, cast to a selection model.
     * ColumnListFactory supplies a CachedListModel over ColumnSelectionSource for it.
     */
    private SelectionModel<TranslationTable> columnOptionsModel() {
        return (SelectionModel) this.state.get(this.columnItems);
    }

    /**
     * Same as getSelectedColumn, but reads the valueIndex selection and the spec's value field
     * list.
     */
    final LedgerField getSelectedValueField() {
        int index = getValueIndex().getSelectedIndex();
        if (index < 0) {
            return null;
        }
        return (LedgerField) this.settings.getFields().getValueFields().get(index);
    }

    final TranslationTable findSelectedValueColumn() {
        if (getSelectedValueField() == null) {
            return null;
        }
        return (TranslationTable) LedgerRef.find(this.columns, getSelectedValueField().getTableRef());
    }

    /**
     * Public counterpart of columnOptionsModel for value fields, using the valueItems factory.
     */
    public SelectionModel<TranslationTable> getValueOptionsModel() {
        return (SelectionModel) this.state.get(this.valueItems);
    }

    // The registered ledger's name is used only when it belongs to the selected ledger type.
    LocalizedString resolveLedgerType(FieldDef column) {
        // The checks run in order. The target ledger key gets its fixed label first. A field whose
        // key names no registered ledger keeps its own name. If the registry has no entry for the
        // spec's ledger type, the registered ledger's name is used.
        if (Strings.equal(column.getKey(), LedgerKeys.TARGET_LEDGER)) {
            return TARGET_LEDGER_LABEL;
        }
        RegisteredLedger ledger = this.ledgerInfo.findLedger(column.getKey(), false);
        if (ledger == null) {
            return column.getName();
        }
        LedgerEntry ledgerEntry = this.ledgerInfo.findEntry(this.settings.getLedgerType());
        if (ledgerEntry == null) {
            return ledger.getName();
        }
        // For example, say field key K names registered ledger L and the entry for the spec's type
        // lists keys A and B. L's key is in neither, so the field's own name is returned.
        return ledgerEntry.getLedgerKeys().contains(ledger.getKey()) ? ledger.getName() : column.getName();
    }

    // True when the field refers to a ledger outside the selected ledger type.
    boolean isLedgerRestricted(FieldDef column) {
        // A non-editable model never reports a restriction, and neither does a null field or the
        // target ledger key.
        if (!isEditable()) {
            return false;
        }
        if (column == null) {
            return false;
        }
        if (Strings.equal(column.getKey(), LedgerKeys.TARGET_LEDGER)) {
            return false;
        }
        // Unlike resolveLedgerType, a key that names no registered ledger counts as restricted
        // here. A missing entry for the ledger type counts as unrestricted.
        RegisteredLedger ledger = this.ledgerInfo.findLedger(column.getKey(), false);
        if (ledger == null) {
            return true;
        }
        LedgerEntry ledgerEntry = this.ledgerInfo.findEntry(this.settings.getLedgerType());
        if (ledgerEntry == null) {
            return false;
        }
        return !ledgerEntry.getLedgerKeys().contains(ledger.getKey());
    }
}
