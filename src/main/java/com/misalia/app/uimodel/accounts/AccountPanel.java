/*
 * Edits the list of user accounts and whether each one is authorized as a designer. reload() and
 * apply() each run a server command through the TaskFactory, replace the held ItemListHolder with
 * the command's result, clear the modified flag and fire a change event. setAuthorized changes
 * only the selected row and marks the editor modified. The table and list views come from the
 * ViewRegistry through the two factories, which read back this panel's current holder and selected
 * row.
 */
package com.misalia.app.uimodel.accounts;

import com.misalia.app.commands.server.admin.LoadAccountsCommand;
import com.misalia.app.commands.server.admin.SaveAccountsCommand;
import com.misalia.app.common.ui.AccessGate;
import com.misalia.app.common.ui.DataTable;
import com.misalia.app.common.ui.ItemList;
import com.misalia.app.common.model.ListRowSource;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.ui.ViewFactory;
import com.misalia.app.common.ui.ViewRegistry;
import com.misalia.app.model.data.ledger.AccountEntry;
import com.misalia.app.model.data.ledger.ItemListHolder;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.uimodel.editor.EditorModel;
import com.misalia.client.session.TaskFactory;

public final class AccountPanel extends EditorModel {
  public static final String USER_ACCOUNT = "User Account";
  public static final String AUTHORIZED_DESIGNER = "Authorized as Designer";

  static final String[] COLUMN_NAMES =
      new String[]{USER_ACCOUNT, AUTHORIZED_DESIGNER};
  static final Class[] COLUMN_TYPES =
      new Class[]{UserAccount.class, Boolean.class};

  private final ViewFactory tableFactory = new TableFactory(this);
  private final ViewFactory listFactory = new ListFactory(this);
  private final TaskFactory services;
  private final RecordRepository session;
  private final ViewRegistry selection =
      new ViewRegistry();
  private final RowSource<UserAccount> listModel;

  /**
   * Holds the result of the last load or save command. It stays null until reload() or apply()
   * runs, and TableSource and ListSource both treat null as no data.
   */
  ItemListHolder current;

  public AccountPanel(TaskFactory services, RecordRepository session,
                      AccessGate parent) {
    super(parent);
    this.services = services;
    this.session = session;

    refreshCurrent();

    // The registry is attached before getList() below asks it for the list view.
    attach(selection);

    // The list view is obtained here, during construction, and listModel wraps it for the panel's
    // whole lifetime.
    listModel = new ListRowSource(this, getList());
  }

  public DataTable getTable() {
    return (DataTable) selection.obtain(tableFactory);
  }

  public ItemList<UserAccount> getList() {
    return (ItemList<UserAccount>) selection.obtain(listFactory);
  }

  public RowSource<UserAccount> getListModel() {
    return listModel;
  }

  final AccountEntry getSelected() {
    // The cast expects table rows to be AccountEntry, the row type RowTableModel is built for.
    // Callers check the result for null, as setAuthorized does.
    return (AccountEntry) getTable().getSelectedRow();
  }

  private void refreshCurrent() {
  }

  @Override
  public void reload() {
    final LoadAccountsCommand initializer = new LoadAccountsCommand(session);
    // The command's result replaces current outright, so edits made on the old holder and not
    // saved are dropped.
    current = services.execute(initializer).getResult();
    refreshCurrent();
    // The flag is cleared before listeners are told of the change, so they see the loaded state as
    // unmodified.
    setModified(false);
    fireChanged();
  }

  @Override
  public void apply(boolean proxyOnly) {
    final SaveAccountsCommand uiConfigUpdater = new SaveAccountsCommand(current, proxyOnly);
    // proxyOnly goes to the save command unchanged. Later reads of current see the holder the
    // command returned, not the edited one.
    current = services.execute(uiConfigUpdater).getResult();
    refreshCurrent();
    setModified(false);
    fireChanged();
  }

  /** Authorizes the selected account as a designer, or takes the authorization away. */
  public void setAuthorized(boolean authorized) {
    final AccountEntry selected = getSelected();
    // With no row selected, nothing happens: the flag does not change and no event fires.
    if (selected == null) {
      return;
    }
    selected.setDesigner(authorized);
    setModified(true);
    fireChanged();
  }

}
