/*
 * Model for choosing which scenarios to assign to one edition. loadScenario fetches the scenario
 * list into result, and the table is built lazily from result and the selectedKeys set; the
 * select-all and clear actions edit that set. The reload action, SaveSelectionAction, sends the
 * set through AssignScenariosOperation and reports back through the listener. loadScenario must
 * run before the table or select-all is used, because both read result without a null check.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.command.ledger.edition.LoadScenarioListOperation;
import com.misalia.app.common.binding.AccessPolicy;
import com.misalia.app.common.binding.ActionContext;
import com.misalia.app.common.binding.BaseModel;
import com.misalia.app.common.binding.TableHolder;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.TableSourceFactory;
import com.misalia.app.model.ledger.core.LedgerContext;
import com.misalia.app.domain.model.scenario.ScenarioId;
import com.misalia.app.model.ledger.core.ScenarioList;
import com.misalia.basis.tasks.TaskService;
import com.misalia.client.session.TaskFactory;
import com.misalia.framework.ui.command.Command;

import java.util.HashSet;
import java.util.Set;

import javax.swing.table.TableModel;

public final class EditionSelectionPanel extends SettingsModel {
    /**
     * The task factory that executes operations; SaveSelectionAction reaches it as owner.owner.
     */
    final TaskFactory owner;
    final LedgerContext ledgerContext;
    final AccessPolicy permissions;
    final TaskService dialogs;

    final LedgerEditionDescriptor edition;
    final EditionChangeListener listener;
    /**
     * When true, saving also starts ApplyScenarioTask and reloads the full edition list, instead
     * of passing the assignment result to the listener.
     */
    final boolean removeMode;

    ScenarioList result;

    private final TableSourceFactory tableFactory = new ScenarioSourceFactory(this);
    private final TableHolder tableHolder = new TableHolder();

    /**
     * RefreshKeysAction replaces this set as a whole, and SaveSelectionAction stays disabled while
     * it is empty.
     */
    Set<ScenarioId> selectedKeys = new HashSet<>();

    private final ActionContext reloadAction = new SaveSelectionAction(this);
    private final Command selectAllAction = new RefreshKeysAction(this);
    private final Command clearAllAction = new ClearKeysAction(this);

    public EditionSelectionPanel(final TaskFactory taskFactory, final LedgerContext context,
            final AccessPolicy accessPolicy, final TaskService dialogService,
            final LedgerEditionDescriptor editionDescriptor, final EditionChangeListener changeListener,
            final boolean remove) {
        owner = taskFactory;
        ledgerContext = context;
        permissions = accessPolicy;
        dialogs = dialogService;
        edition = editionDescriptor;
        listener = changeListener;
        removeMode = remove;

        register(tableHolder);
    }

    public TableModel getTableModel() {
        return (TableModel) tableHolder.get(tableFactory);
    }

    public Command getSelectAllAction() {
        return selectAllAction;
    }

    public Command getClearAllAction() {
        return clearAllAction;
    }

    public void loadScenario() {
        final LoadScenarioListOperation operation = getTaskFactory()
                .execute(new LoadScenarioListOperation(getLedgerContext()));
        // Overwrites any previously loaded list and leaves the selected keys as they are.
        result = operation.getResult();
    }

    @Override
    public TaskFactory getTaskFactory() {
        return owner;
    }

    public LedgerContext getLedgerContext() {
        return ledgerContext;
    }

    public ActionContext getReloadAction() {
        return reloadAction;
    }
}
