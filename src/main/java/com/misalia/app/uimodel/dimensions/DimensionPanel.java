/*
 * Editor model for one dimension of a design document. load fetches the dimension's details as an
 * OptionValue through the task factory; the table, list, toggle, field and text helpers all read
 * that shared current value, so load must run before they are used. The row table lists the
 * option's rows, and the list model offers the base options of whichever row is selected. save
 * sends the edited option back and keeps the returned one; delete runs the delete command and
 * onDeleted refreshes the parent DimensionsModel.
 */
package com.misalia.app.uimodel.dimensions;

import com.misalia.client.session.TaskFactory;
import com.misalia.app.domain.ledger.model.Dimension;
import com.misalia.app.domain.design.model.OptionValue;
import com.misalia.app.domain.design.model.DesignDocument;
import com.misalia.app.domain.design.model.DimensionRow;
import com.misalia.app.common.model.ToggleModel;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.binding.TableSource;
import com.misalia.app.common.model.ListRowSource;
import com.misalia.app.common.model.ListSourceModel;
import com.misalia.app.common.binding.ProvidedTableSource;
import com.misalia.app.service.design.commands.DimensionDialog;
import com.misalia.app.service.design.commands.LoadDimensionDetailsCommand;
import com.misalia.app.service.ledger.command.DeleteDimensionCommand;
import com.misalia.app.uimodel.editor.EditorModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.core.model.ValueItem;
import com.misalia.basis.util.collections.Translator;

public final class DimensionPanel extends EditorModel {

    public static final String dimensionColumn = "Dimension";
    public static final String mandatoryColumn = "Mandatory";
    public static final String usedColumn = "Used";
    public static final String baseColumn = "Base";
    /**
     * Column order must match the indexes DimensionRowTableModel handles: 0 Dimension, 1
     * Mandatory, 2 Used, 3 Base.
     */
    static final String[]               columnNames = {
            dimensionColumn, mandatoryColumn, usedColumn, baseColumn
    };
    /**
     * One type per column, in the same order as columnNames.
     */
    static final Class[]                columnTypes = {
            ValueItem.class, Boolean.class, Boolean.class, ValueItem.class
    };

    private final TaskFactory session;
    private final DimensionsModel owner;
    private final DesignDocument document;
    private final ProvidedTableSource rowSource;
    private final ListSourceModel listModelSource;
    private final RowSource<ValueItem> dimensionsTable;
    private final ValueSource<String> dimensionNameSource = new DimensionTextSource(this);
    private final Dimension dimension;
    private final com.misalia.basis.core.model.FieldModel fieldModel = new DimensionFieldModel(this);
    private final ToggleModel toggleSelector = new DimensionToggleSelector(this,this);
    private final ToggleModel fieldSelector = new DimensionFieldSelector(this,this);
    private final ValueSource<String> translatedSource = new DimensionTranslatedText(this);

    /**
     * Details set by load or by save; package-private so the helper classes of this package read
     * and write it directly.
     */
    OptionValue current;
    /**
     * May stay unset; DimensionTextSource then falls back to English.
     */
    LocaleContext localeSource;
    /**
     * DimensionTranslatedText calls it without a fallback, so it has to be set before the
     * translated name is read.
     */
    Translator translator;

    public DimensionPanel(TaskFactory session, DimensionsModel owner, DesignDocument document, Dimension dimension) {
        super(owner, owner.getAccessContext());
        this.session = session;
        this.owner = owner;
        this.document = document;
        this.dimension = dimension;
        rowSource = new ProvidedTableSource(new DimensionRowSource(this));
        register(rowSource);
        listModelSource = new ListSourceModel(new DimensionRowsModelFactory(this));
        register(listModelSource);
        // Wraps the list source, so this table shows the base options of the row selected in
        // rowSource.
        dimensionsTable = new ListRowSource(this,listModelSource);
    }

    public void setLocaleSource(LocaleContext value) { localeSource = value; }

    public void setTranslator(Translator value) { translator = value; }

    public com.misalia.basis.core.model.FieldModel getFieldModel() { return fieldModel; }
    public ToggleModel getToggleSelector() { return toggleSelector; }
    public ToggleModel getFieldSelector() { return fieldSelector; }
    public ValueSource<String> getTranslatedSource() { return translatedSource; }
    public TableSource getRowSource() { return rowSource; }

    public void selectRow(int row) { rowSource.select(row); }
    /**
     * The row selected in the row table; DimensionRowsModelFactory treats null as no selection.
     */
    final DimensionRow getLedger() { return (DimensionRow) getRowSource().getSelectedRow(); }

    public RowSource<ValueItem> getDimensionsTable() { return dimensionsTable; }
    public ValueSource<String> getDimensionNameSource() { return dimensionNameSource; }

    @Override
    public void load() {
        current = session.execute(new LoadDimensionDetailsCommand(document,dimension)).getResult();
        // Cleared after the new details replace current, so freshly loaded values are not reported
        // as unsaved.
        setModified(false);
        fireChanged();
    }

    @Override
    public void save(boolean noSessionCheck) {
        DimensionDialog action = new DimensionDialog(document,getCurrent(),noSessionCheck);
        // The returned option replaces the edited one, then the parent model reloads its dimension
        // list, and listeners are notified last.
        current = session.execute(action).getResult();
        setModified(false);
        owner.reload();
        fireChanged();
    }

    /**
     * Deletion is offered for every dimension panel.
     */
    @Override public boolean canDelete() { return true; }

    /**
     * Only runs the command; the parent list is refreshed later in onDeleted.
     */
    @Override
    public void delete(boolean noSessionCheck) { session.execute(new DeleteDimensionCommand(document,dimension,noSessionCheck)); }

    @Override
    public void onDeleted() {
        owner.reload();
        fireChanged();
    }

    final OptionValue getCurrent() { return current; }


}
