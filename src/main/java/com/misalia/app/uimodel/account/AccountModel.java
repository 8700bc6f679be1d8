/*
 * Editor model for user accounts and their designer flag. It keeps the loaded AccountTable in
 * current and exposes two views over it, a row table and a selectable account list. Both views are
 * fetched from one LazyHolder, each through its own factory, and the helper sources read current
 * and the selected row back through this model. update loads the table through the command bus and
 * applyChange saves it; each then clears the dirty flag and refreshes.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.model.ListRowSource;
import com.misalia.app.common.model.SelectableList;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.domain.model.workspace.AccountAuthorization;
import com.misalia.app.domain.model.workspace.AccountTable;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.command.account.LoadAccountsCommand;
import com.misalia.app.service.command.account.SaveAccountsCommand;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;
import com.misalia.client.command.CommandBus;

/**
 * ユーザアカウントとデザイナ権限を編集するモデル
 *
 */
public final class AccountModel extends AbstractEditorUiModel {

    public static final String ACCOUNT_LABEL = "User Account";
    public static final String DESIGNER_LABEL = "Authorized as Designer";

    /**
     * The header order must match column indexes 0 and 1 as switched on in
     * AccountRecordTableModel.
     */
    static final String COLUMN_NAMES[] = new String[] {
        ACCOUNT_LABEL,
        DESIGNER_LABEL
    };

    /**
     * There is one type per header, in the same order.
     */
    static final Class COLUMN_TYPES[] = new Class[] {
            UserAccount.class,
        Boolean.class
    };

    private final CommandBus commandBus;
    private final RecordRepository workspace;

    private final LazyHolder selectionHolder = new LazyHolder();
    private final BindingFactory selectionFactory = new AccountSelectionFactory(this);
    private final BindingFactory listModelFactory = new AccountListFactory(this);
    private final RowSource<UserAccount> records;

    /**
     * This stays null until update or applyChange stores a result, and the sources then use null
     * rows and config.
     */
    AccountTable current;

    public AccountModel(CommandBus commandBus, RecordRepository workspace, ModelContext context) {
        super(null, context, () -> workspace);

        this.commandBus = commandBus;
        this.workspace = workspace;

        this.init();

        register(selectionHolder);
        // This is built last, after the holder is registered and the command bus and workspace
        // fields are set.
        records = new ListRowSource(this, getListModel());
    }

    public final DataSource getSelection() {
        return (DataSource) selectionHolder.get(selectionFactory);
    }

    public final SelectableList<UserAccount> getListModel() {
        return (SelectableList<UserAccount>) selectionHolder.get(listModelFactory);
    }

    public final RowSource<UserAccount> getRecords() {
        return records;
    }

    /**
     * Returns null when no row is selected; callers in this package check for that.
     */
    final AccountAuthorization getSelected() {
        return (AccountAuthorization) getSelection().getSelectedItem();
    }

    @Override
    public final void update() {
        current = commandBus.execute(new LoadAccountsCommand(workspace)).getResult();
        init();
        setDirty(false);
        refresh();
    }

    @Override
    public final void applyChange(boolean oper) {
        // Passes current and oper to the save command and keeps the table it returns as the new
        // current.
        current = commandBus.execute(new SaveAccountsCommand(current, oper)).getResult();
        init();
        setDirty(false);
        refresh();
    }

    private void init() {
    }
}
