/*
 * Editor model for a ledger's info entries, kept in the ledger field and shown as a two-column
 * table of label and name. update loads the entries through the command bus, and applyChange saves
 * them and keeps the returned entries. Both then reset the modified flag and fire a change, so
 * listeners see a clean state that matches the stored data. The table's data source is built
 * lazily by the registered holder from LedgerInfoSource.
 */
package com.misalia.app.uimodel.ledgerinfo;

import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.domain.ledger.model.LedgerInfo;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.ledger.command.LoadLedgerInfoCommand;
import com.misalia.app.service.ledger.command.SaveLedgerInfoCommand;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;
import com.misalia.client.command.CommandBus;

public final class LedgerInfoModel extends AbstractEditorUiModel {

    public static final String LABEL = "Label";
    public static final String NAME = "Name";
    static final String[] COLUMNS = new String[]{ LABEL, NAME };
    private final BindingFactory dataSource = new LedgerInfoSource(this);
    private final CommandBus commandBus;
    private final RecordRepository request;
    /**
     * Caches the data source made by the factory and is registered with this model in the
     * constructor.
     */
    private final LazyHolder state = new LazyHolder();
    LedgerInfo ledger;

    public LedgerInfoModel(final CommandBus commandBus,
                           final RecordRepository request,
                           final ModelContext context) {
        super(context);
        this.commandBus = commandBus;
        this.request = request;
        this.initialize();
        register(this.state);
    }

    public DataSource getTable() {
        return (DataSource) this.state.get(this.dataSource);
    }

    @Override
    public void update() {
        final LoadLedgerInfoCommand c = new LoadLedgerInfoCommand(this.request);
        this.ledger = this.commandBus.execute(c).getResult();
        this.initialize();
        // The modified flag is cleared before firing, so listeners notified of the change already
        // see an unmodified model.
        this.setModified(false);
        this.fireChanged();
    }

    @Override
    public void applyChange(final boolean changed) {
        final SaveLedgerInfoCommand c =
                new SaveLedgerInfoCommand(this.ledger, changed);
        this.ledger = this.commandBus.execute(c).getResult();
        this.initialize();
        this.setModified(false);
        this.fireChanged();
    }

    public void initialize() {}
}
