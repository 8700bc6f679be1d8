/*
 * Editing model for a ledger options spec. It covers the ledger to take values from, a parameter
 * mode, a translation table, and a member list expression edited in a DimensionPropertyModel. The
 * constructor builds three CachedListModel sources over providers that read the spec, wraps each
 * source in a SimpleChoiceProperty, and adds each source and the options panel as children. The
 * ledger list is the registry's dimension map values sorted by LedgerRef.DISPLAY_ORDER. Package
 * helpers give the panel the current filter expression and the registered ledger named by the
 * spec's key.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.dimension.expression.MemberListExpression;
import com.misalia.app.common.document.MemberListSpecType;
import com.misalia.app.common.data.ledger.LedgerTable;
import com.misalia.app.common.data.ledger.RegisteredLedger;
import com.misalia.app.common.model.LedgerOptionsSpec;
import com.misalia.app.common.settings.ParameterMode;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.model.CachedListModel;
import com.misalia.app.common.ui.BindingListener;
import com.misalia.app.common.ui.ChoiceProperty;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.SelectionModel;
import com.misalia.app.common.ui.SimpleChoiceProperty;
import com.misalia.app.uimodel.dimension.DimensionPropertyModel;
import com.misalia.core.ledger.model.LedgerRef;
import com.misalia.basis.label.Labeled;
import com.misalia.app.model.design.translation.TranslationTable;
import com.misalia.basis.util.logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LedgerOptionsModel extends PropertyOwner {
    private static final Class OWNER_CLASS = LedgerOptionsModel.class;
    private static final Logger LOG = new Logger(OWNER_CLASS);
    final LedgerOptionsSpec settings;
    private final LedgerRegistry ledgerInfo;
    private final ChoiceProperty<Labeled> ledgerChoices;
    private final ChoiceProperty<ParameterMode> selectionChoices;
    private final ChoiceProperty<TranslationTable> columnChoices;
    private final DimensionPropertyModel optionsPanel;

    public LedgerOptionsModel(PropertyOwner parent, LedgerOptionsSpec settings, LedgerRegistry ledgerInfo, ModelContext context) {
        super(parent, context, null);
        this.settings = settings;
        this.ledgerInfo = ledgerInfo;
        // The list is sorted once, at construction. Later changes to the registry's dimension map
        // do not show up in it.
        List sortedLedgers = sortLedgers(ledgerInfo);
        CachedListModel ledgerSource = new CachedListModel(new LedgerItemsSource(this, sortedLedgers, settings));
        addChild(ledgerSource);
        this.ledgerChoices = new SimpleChoiceProperty(this, ledgerSource);
        // The column and mode providers get the same spec as the ledger items source, so all three
        // lists read one shared object.
        CachedListModel columnSource = new CachedListModel(new ColumnListModelProvider(this, settings));
        addChild(columnSource);
        this.columnChoices = new SimpleChoiceProperty(this, columnSource);
        CachedListModel selectionSource = new CachedListModel(new ModeListModelProvider(this, settings));
        addChild(selectionSource);
        this.selectionChoices = new SimpleChoiceProperty(this, selectionSource);
        this.optionsPanel = new DimensionPropertyModel(this, new ParameterSourceAdapter(this));
        addChild(this.optionsPanel);
    }

    private static List<Labeled> sortLedgers(LedgerRegistry ledgerInfo) {
        // The map's values are copied into a new list before sorting, so the registry's map is not
        // reordered. The result is returned as a read-only view.
        ArrayList list = new ArrayList(ledgerInfo.getDimensionMap().values());
        Collections.sort(list, LedgerRef.DISPLAY_ORDER);
        return Collections.unmodifiableList(list);
    }

    /**
     * Registers a listener for this model's changes, as the list spec panel's method tabs call it.
     */
    public void sortLedgers(BindingListener listener) {
        addBindingListener(listener);
    }

    /**
     * Returns true when no ledger is selected or when the selection is a RegisteredLedger. Any
     * other Labeled item gives false.
     */
    final boolean hasLedger() {
        Labeled ledger = getLedgerItems().getSelectedItem();
        if (ledger == null) {
            return true;
        }
        return ledger instanceof RegisteredLedger;
    }

    public SelectionModel<Labeled> getLedgerItems() {
        return this.ledgerChoices.getModel();
    }

    public SelectionModel<ParameterMode> getSelectionItems() {
        return this.selectionChoices.getModel();
    }

    public DimensionPropertyModel getOptionsPanel() {
        return this.optionsPanel;
    }

    public SelectionModel<TranslationTable> getColumnItems() {
        return this.columnChoices.getModel();
    }

    public ChoiceProperty<Labeled> getLedgerChoiceList() {
        return this.ledgerChoices;
    }

    public ChoiceProperty<ParameterMode> getSelectionChoices() {
        return this.selectionChoices;
    }

    public ChoiceProperty getColumnChoiceList() {
        return this.columnChoices;
    }

    /**
     * Creates and stores an empty MemberListExpression on the spec the first time it is asked, so
     * this method does not return null. Later calls return the filter stored on the spec.
     */
    final MemberListExpression getOrCreateSettings() {
        if (this.settings.getFilter() == null) {
            this.settings.setFilter(new MemberListExpression());
        }
        return this.settings.getFilter();
    }

    /**
     * Looks up the spec's ledger key with false as the second argument, the same call
     * LedgerColumnModel makes with a field key.
     */
    final RegisteredLedger findLedger() {
        return this.ledgerInfo.findLedger(this.settings.getLedgerKey(), false);
    }

    /**
     * The parameter's member list expression, which the options panel edits: made on first use
     * while the parameter is given by an expression, else null.
     */
    final MemberListExpression getLedgerModel() {
        // Only EXPR mode creates a filter on demand. Any other mode returns null, even when a
        // filter is already stored.
        return this.settings.getMode() == MemberListSpecType.EXPR ? getOrCreateSettings() : null;
    }

    /** The dimension the parameter is taken from, or null when the registry does not hold it. */
    final LedgerTable getLedgerTable() {
        // The RegisteredLedger from findLedger is returned as its LedgerTable supertype.
        return findLedger();
    }
}
