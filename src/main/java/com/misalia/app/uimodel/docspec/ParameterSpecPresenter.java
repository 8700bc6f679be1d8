/*
 * Edits a list of parameter entries. A table lists the entries, and choosing a row makes that
 * entry current. The current entry then drives a label text binding, a unit picker built from the
 * ledger registry, and a factory for nested ledger option models. The current entry is kept in the
 * package-visible field selectedSpec, which SpecSelectionHandler writes and the other helper
 * classes read. Label edits fire a change only when the value actually differs, and update also
 * fires the veto chain.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.binding.TextBinding;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.settings.ParameterEntry;
import com.misalia.app.common.ui.ColumnSorters;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.ProvidedSelection;
import com.misalia.app.common.ui.SelectionModel;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.basis.text.item.KeyedItem;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.util.collection.ItemList;
import com.misalia.basis.util.lang.ObjectUtil;

/**
 * パラメータ仕様の選択と値を保持する。
 */
public final class ParameterSpecPresenter extends PropertyOwner {

    public static final String parameterLabel = "Parameter";
    /**
     * Header names for the one-column entries table built by SpecValueBinding.
     */
    static final String[] parameterLabels = new String[] { parameterLabel };

    /**
     * Fired at the end of every update.
     */
    private final VetoChain swingHelper = VetoChain.create();

    /**
     * 更新監視追加用オブジェクト。
     */
    protected final LazyHolder changeListeners = new LazyHolder();

    /**
     * パラメータ一覧テーブルモデル。
     */
    private final DataSource valueControl;

    /**
     * ValueBinder of parameter.
     */
    private final PreferenceBinding valueBinding = new PreferenceBinding(this);

    /**
     * パラメータ値ピッカーモデル。
     */
    private final SelectionModel<KeyedItem> unitSelector;

    /**
     * 選択中のパラメータ仕様。
     */
    ParameterEntry selectedSpec;
    /**
     * Used to resolve entry keys to tables and to list the unit choices.
     */
    LedgerRegistry specRegistry;

    ParameterSpecPresenter(ItemList<ParameterEntry> specs, LedgerRegistry registry,
                           ModelContext v) {
        super(v);

        this.specRegistry = registry;

        // Each row shows the entry's key, or the table it resolves to, and choosing a row sets
        // selectedSpec.
        this.valueControl = new ListDataSource(this, specs, ColumnSorters.STANDARD,
                new SpecValueBinding(this),
                new SpecSelectionHandler(this));

        ProvidedSelection unitMenu = new ProvidedSelection(
                new SpecListModelProvider(this));

        // Registered as a child of this owner, as changeListeners and the models built by
        // createSpecPresenter are.
        addChild(unitMenu);

        // This presenter is passed twice: once as the presenter whose state isSelectable checks,
        // and once as the owning PropertyOwner.
        this.unitSelector = new UnitSelectionModel(
                this, this,
                unitMenu);

        addChild(changeListeners);
    }

    public VetoChain getSwingHelper() {
        return swingHelper;
    }

    public DataSource getValueControl() {
        return valueControl;
    }

    /** The specs as a table whose selected row is the selected spec. */
    public DataSource getSpecHolder() {
        return valueControl;
    }

    public SelectionModel<KeyedItem> getUnitSelector() {
        return unitSelector;
    }

    public ParameterEntry getSelectedSpec() {
        return selectedSpec;
    }

    public LedgerOptionsModel createSpecPresenter() {
        // Throws IllegalStateException when no entry is selected. Each call builds a new child
        // model for the entry's parameter spec and adds it as a child.
        ParameterEntry epr = getSelectedSpec();
        if (epr == null)
            throw new IllegalStateException("Parameter Spec not selected.");

        LedgerOptionsModel subDialog = new LedgerOptionsModel(this, epr.getParameterSpec(), specRegistry, getContext());
        addChild(subDialog);
        return subDialog;
    }

    public TextBinding<LocalizedText> getValueBinding() {
        return valueBinding;
    }

    public LocalizedText getCurrentValue() {
        // Returns null when no entry is selected.
        if (getSelectedSpec() == null)
            return null;

        return getSelectedSpec().getLabel();
    }

    public void setValue(LocalizedText value) {
        // Does nothing without a selected entry. A value equal to the current label, by
        // ObjectUtil.equal, neither writes nor fires a change.
        if (getSelectedSpec() == null)
            return;

        if (ObjectUtil.equal(getSelectedSpec().getLabel(), value))
            return;

        getSelectedSpec().setLabel(value);

        notifyChanged();
    }

    @Override
    public void update() {
        // The base update runs first and the veto chain fires after it.
        super.update();
        swingHelper.fire();
    }

    /**
     * Gives the helper classes of this package, such as SpecValueBinding, one final method that
     * fires the change notification.
     */
    public final void notifyChanged() {
        fireChanged();
    }
}
