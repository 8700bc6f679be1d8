/*
 * Edits one dimension: its details are loaded through the command bus into current, and every
 * bound value and the usage table read them from there. update loads details for the base
 * dimension, applyChange saves current and takes the saved result, and both then clear the
 * modified flag and notify listeners. Until one of them runs, current is null, so the name reads
 * as empty and the table has no rows. Deleting is split in two steps: delete only issues the
 * command, and afterDeletion refreshes the owner's list and notifies listeners.
 */
package com.misalia.app.uimodel.dimension2;

import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.ui.ListSelectionValue;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.SelectionValue;
import com.misalia.app.common.ui.SourceBinding;
import com.misalia.app.domain.ledger.model.Dimension;
import com.misalia.app.domain.ledger.model.DimensionDetails;
import com.misalia.app.domain.ledger.model.DimensionUsage;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.ledger.command.DeleteDimensionCommand;
import com.misalia.app.service.ledger.command.LoadDimensionCommand;
import com.misalia.app.service.ledger.command.SaveDimensionCommand;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.model.text.NameLabelModel;
import com.misalia.basis.model.types.Reference;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.client.command.CommandBus;

/**
 * Presentation model for a dimension.
 */
public final class DimensionModel extends AbstractEditorUiModel {

    public static final String DIMENSION = "Dimension";
    public static final String MANDATORY = "Mandatory";
    public static final String USED = "Used";
    public static final String BASE = "Base";
    /**
     * Names and types are index-aligned with DimensionTableModel: 0 dimension, 1 mandatory, 2
     * used, 3 base.
     */
    static final String[] NAMES = new String[]{ DIMENSION, MANDATORY, USED, BASE };
    /**
     * Columns 0 and 3 hold References and columns 1 and 2 hold Booleans; DimensionTableModel
     * checks these same indexes, so changing either array means changing its column checks too.
     */
    static final Class[] TYPES = new Class[]{
            Reference.class, Boolean.class, Boolean.class, Reference.class };
    private final SourceBinding rowSource;
    private final ListBinding listSource;
    private final SelectionValue<Reference> tableModel;
    /**
     * Created in a field initializer with this, but it only reads current and locale when asked,
     * so it works before update runs and reads empty until then.
     */
    private final ObservableValue<String> nameField = new NameField(this);
    private final CommandBus bus;
    private final DimensionListModel owner;
    private final ObservableValue<String> typeField = new TypeField(this);
    private final RecordRepository ledger;
    private final Dimension base;
    /**
     * Package-private so that DimensionRowSource and NameField can read it directly; null until
     * update or applyChange sets it.
     */
    DimensionDetails current;
    private final NameLabelModel dimensionState =
            new DimensionStateImpl(this);
    private final BooleanBinding flagState = new DimensionFlagModel(this, this);
    /**
     * locale and translator stay null until their setters are called; NameField falls back to
     * English while locale is null.
     */
    BundleLoader locale;
    ViewContext translator;

    public DimensionModel(
            final CommandBus bus,
            final DimensionListModel owner,
            final RecordRepository ledger,
            final Dimension base) {

        // owner must be non-null here, because its context is read before any field is assigned.
        super(owner, owner.getContext());
        this.bus = bus;
        this.owner = owner;
        this.ledger = ledger;
        this.base = base;
        // Both bindings are registered with this model. The selection value wraps the list
        // binding, so it must be created after it.
        this.rowSource = new SourceBinding(new DimensionRowSource(this));
        this.register(this.rowSource);
        this.listSource = new ListBinding(new DimensionListSourceImpl(this));
        this.register(this.listSource);
        this.tableModel = new ListSelectionValue(this, this.listSource);
    }

    public void setLocale(final BundleLoader providers) {
        this.locale = providers;
    }

    public void setTranslator(final ViewContext translator) {
        this.translator = translator;
    }

    public NameLabelModel getDimensionState() {
        return this.dimensionState;
    }

    public BooleanBinding getFlagState() {
        return this.flagState;
    }

    public ObservableValue<String> getTypeField() {
        return this.typeField;
    }

    public DataSource getRowSource() {
        return this.rowSource;
    }

    /**
     * The row selection drives currentDimension, which feeds the base-option list.
     */
    public void setRow(final int row) {
        this.rowSource.select(row);
    }

    final DimensionUsage currentDimension() {
        // Rows come from current's usages through DimensionRowSource, which is why the selected
        // item is cast to DimensionUsage.
        return (DimensionUsage) this.getRowSource().getSelectedItem();
    }

    public SelectionValue<Reference> getTableModel() {
        return this.tableModel;
    }

    public ObservableValue<String> getNameField() {
        return this.nameField;
    }

    @Override
    public void update() {
        // Always loads the details of the base dimension given at construction.
        final LoadDimensionCommand c = new LoadDimensionCommand(this.ledger, this.base);
        // The loaded details replace current wholesale; anything edited earlier and not saved is
        // dropped.
        this.current = this.bus.execute(c).getResult();
        // Modified is cleared before listeners are notified, so they see a clean state.
        this.setModified(false);
        this.fireChanged();
    }

    @Override
    public void applyChange(final boolean changed) {
        // Saves whatever current holds, whether it came from update or from the last save.
        final SaveDimensionCommand c =
                new SaveDimensionCommand(
                        this.ledger, this.currentBase(), changed);
        // The saved result becomes current, so later edits apply to the stored version.
        this.current = this.bus.execute(c).getResult();
        this.setModified(false);
        // The owner's list is refreshed before this model's listeners run, so they see the saved
        // dimension in it.
        this.owner.refresh();
        this.fireChanged();
    }

    @Override
    public boolean isModified() {
        return true;
    }

    @Override
    public void delete(final boolean context) {
        // Deletion only issues the command. The owner's list is refreshed in afterDeletion.
        final DeleteDimensionCommand c =
                new DeleteDimensionCommand(
                        this.ledger, this.base, context);
        // The command's result is not kept; current stays as it was until afterDeletion.
        this.bus.execute(c);
    }

    @Override
    public void afterDeletion() {
        this.owner.refresh();
        this.fireChanged();
    }

    final DimensionDetails currentBase() {
        return this.current;
    }
}
