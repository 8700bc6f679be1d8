/*
 * Holds the state of the process administration panel: one loaded ProcessAdminData, the selected
 * definition, and four derived lists built from them. These are the definitions, the stages of the
 * selected definition, the states of the selected definition and stage, and the sorted access rows
 * of that definition. Each list is created through the shared DependentModels holder from a
 * factory whose source reports a state key built from the current data and selections. reload
 * fetches fresh data, and applyState repairs the selection before firing a change.
 */
package com.misalia.app.uimodel.processadmin;

import com.misalia.app.command.admin.process.LoadProcessAdminCommand;
import com.misalia.app.common.model.BoundList;
import com.misalia.app.common.model.BoundListModel;
import com.misalia.app.common.model.DependentModels;
import com.misalia.app.common.model.Editability;
import com.misalia.app.common.model.ListValueModel;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.SelectionValueModel;
import com.misalia.app.common.model.ToggleAction;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.common.model.UiModel;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.domain.model.access.Participant;
import com.misalia.app.domain.model.access.Stage;
import com.misalia.app.domain.model.process.AccessRow;
import com.misalia.app.domain.model.process.AccessTarget;
import com.misalia.app.domain.model.process.Permission;
import com.misalia.app.domain.model.process.ProcessAdminData;
import com.misalia.app.domain.model.process.ProcessDefinition;
import com.misalia.app.uimodel.admin.ProcessAdminPresenter;
import com.misalia.basis.data.value.Option;
import com.misalia.core.data.value.Selection;
import com.misalia.basis.util.lang.Equality;
import com.misalia.basis.util.logging.Logger;
import com.misalia.core.util.sort.OrderComparator;
import com.misalia.client.command.CommandExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ProcessAdminContext extends UiModel {

    public static final String FIELD_NAME_A = AccessRow.columnName(1);
    public static final String FIELD_NAME_B = AccessRow.columnName(2);
    public static final String FIELD_NAME_C = AccessRow.columnName(3);
    public static final String FIELD_NAME_D = AccessRow.columnName(4);
    /** The columns of the process list, as the panel reads them. */
    public static final String FISCAL_YEAR = FIELD_NAME_A;
    public static final String PERIOD = FIELD_NAME_B;
    public static final String PROCESS_STATUS = FIELD_NAME_C;
    public static final String FINALIZER = FIELD_NAME_D;
    private static final Class selfClass = ProcessAdminContext.class;
    static final Logger logger = new Logger(selfClass);
    /**
     * Sorts the access rows in getSelectablePermissions; it is set in the static block below,
     * which runs before any instance exists.
     */
    private static final Comparator<AccessRow> comparator;
    final CommandExecutor dispatcher;
    final ProcessAdminPresenter processAdmin;
    final Design context;
    private final BoundList<Option<ProcessDefinition>> definitions;
    private final BoundList<Option<Stage>> processes;
    private final BoundList<Option> permissions;
    private final DependentModels holder = new DependentModels();
    private final ModelFactory definitionFactory = new ProcessInfoFactory(this);
    private final ModelFactory processFactory = new ProcessPermissionFactory(this);
    private final ModelFactory permissionFactory = new ProcessFilterFactory(this);
    private final ModelFactory filterFactory =new ProcessListFactory(this);
    /**
     * The last loaded administration data; null until reload or the create action calls
     * applyState, and isLoaded tests exactly this.
     */
    ProcessAdminData current;

    /**
     * The selected definition; set by applyState and by the definition list's selection listener,
     * and kept only while the loaded data still offers it.
     */
    ProcessDefinition selectedDefinition;

    public ProcessAdminContext(ProcessAdminPresenter context, Editability editability, CommandExecutor dispatcher, Design designAccessContext) {
        super(editability);
        logger.debug("ProcessAdminUiModel.editability = " + editability.getLevel());

        this.processAdmin = context;
        this.dispatcher = dispatcher;
        this.context = designAccessContext;

        // The holder is registered before the lists are made from it; its factories are already
        // set, because field initializers run before this constructor body.
        register(holder);
        // definitions wraps the definition list, processes the stage list and permissions the
        // state list, each bound to this model.
        definitions = new BoundListModel(this, getDefinitionList());
        processes = new BoundListModel(this, getPermissionList());
        permissions = new BoundListModel(this, getFilterList());
    }


    public BoundList<Option<Stage>> getProcesses() {
        return processes;
    }

    public BoundList<Option> getPermissions() {
        return permissions;
    }

    public BoundList<Option<ProcessDefinition>> getDefinitions() {
        return definitions;
    }

    public ListValueModel<Option<ProcessDefinition>> getDefinitionList() {
        return (ListValueModel) holder.create(definitionFactory);
    }

    public Option<Participant> getCurrentPermission() {
        // Looks the selected definition up among the loaded options and asks the data for that
        // option's participant; the data must already be loaded.
        Option definition = Option.find(current.getDefinitions(), selectedDefinition);
        return current.getParticipant(definition);
    }

    public SelectionValueModel<AccessRow> getProcessList() {
        // The access rows of the selected definition, built by ProcessPermissionFactory as a
        // selection model.
        return (SelectionValueModel) holder.create(processFactory);
    }

    /**
     * The stages offered for the selected definition, built by ProcessFilterFactory.
     */
    public ListValueModel<Option<Stage>> getPermissionList() {
        return (ListValueModel) holder.create(permissionFactory);
    }

    /**
     * The states for the selected definition and stage, built by ProcessListFactory; empty until
     * both are chosen.
     */
    public ListValueModel<Option> getFilterList() {
        return (ListValueModel) holder.create(filterFactory);
    }

    public ProcessAdminUiModel createEditor() {
        // The editor is for one definition, so without a selection there is nothing to edit.
        if (selectedDefinition == null) {
            throw new IllegalStateException("Process Definition not Selected.");
        }

        ProcessAdminUiModel ret = new ProcessAdminUiModel(
                this, getEditability(), dispatcher, context, selectedDefinition);
        // Settings are loaded before the editor is returned, so callers get an editor whose
        // currentDefinition is set.
        ret.loadProcess();
        return ret;
    }

    public void reload() {
        // Fetches the whole administration data for the design and session, then lets applyState
        // reconcile the selection with it.
        LoadProcessAdminCommand command = dispatcher.execute(new LoadProcessAdminCommand(context, dispatcher.getSession()));
        applyState(command.getResult());
    }

    void applyState(ProcessAdminData state) {
        this.current = state;
        // Example: with nothing selected and definitions [A, B], A's value is selected; with no
        // definitions the selection stays null. A selection X that the new data no longer lists
        // drops to null rather than moving to the first entry.
        if (selectedDefinition == null) {
            if (!state.getDefinitions().isEmpty()) {
                selectedDefinition = (ProcessDefinition) ((Option) state.getDefinitions().get(0)).getValue();
            }
        } else {
            if (Option.find(state.getDefinitions(), selectedDefinition) == null) {
                selectedDefinition = null;
            }
        }
        // Fired after the selection is settled, so listeners see data and selection that match.
        fireChanged();
    }

    final Object getSelectionState() {
        // An ArrayList compares element by element, so two keys are equal exactly when data and
        // definition are equal; the stage list and the row list use this as their state.
        List<Object> ret = new ArrayList(2);
        ret.add(current);
        ret.add(getSelectedDefinition());
        return ret;
    }


    final Object getFilterState() {
        // Adds the selected stage, so the state list's key also changes when only the stage
        // selection does.
        List<Object> ret = new ArrayList(3);
        ret.add(current);
        ret.add(getSelectedDefinition());
        ret.add(getPermissionList().getSelectedValue());
        return ret;
    }

    final List<AccessRow> getSelectablePermissions() {
        ProcessDefinition selectedDefinition = getSelectedDefinition();
        if (selectedDefinition == null) {
            // Without a definition no row matches, so an empty immutable list is returned.
            return Collections.emptyList();
        }
        List<AccessRow> ret = new ArrayList<>();
        for (AccessRow m : (List<AccessRow>) (List) current.getRows()) {
            // Column 0 of a row holds an option whose value is the row's definition; only rows of
            // the selected definition are kept.
            if (Equality.areEqual(((Option) m.getColumnValue(0)).getValue(), selectedDefinition)) {
                ret.add(m);
            }
        }
        // The sort works on this new list, so the rows in the loaded data keep their order.
        Collections.sort(ret, comparator);
        return ret;
    }

    boolean matchesFilter(Permission permission) {
        // Checks the row selected in the access row list; with none selected nothing matches,
        // which disables ProcessEditableAction.
        AccessRow current = getProcessList().getSelectedItem();
        if (current == null) {
            return false;
        } else {
            return current.allows(permission);
        }
    }

    final AccessTarget getSelectedPermission() {
        AccessRow current = getProcessList().getSelectedItem();
        if (current == null) {
            return null;
        } else {
            return current.getTarget();
        }
    }

    final ProcessDefinition getSelectedDefinition() {
        return selectedDefinition;
    }

    final Stage getSelectedProcess() {
        Option<Stage> selected = getPermissionList().getSelectedValue();
        // No selected stage option gives null rather than an error.
        if (selected == null) {
            return null;
        }
        return selected.getValue();
    }

    final Selection getSelectedState() {
        return Selection.of(getFilterList().getSelectedValue());
    }

    public UiAction createCommand() {
        return new ProcessCreateAction(this);
    }

    public ToggleAction createFilter(Permission selectedPermission) {
        return new ProcessEditableAction(this, selectedPermission);
    }

    /** The definitions, as the panel's combo box offers them. */
    public BoundList<Option<ProcessDefinition>> getProcessDefinitions() {
        return getDefinitions();
    }

    /** The fiscal years that a new process can be made for (the stages). */
    public ListValueModel<Option<Stage>> getFiscalYear() {
        return getPermissionList();
    }

    /** The periods that a new process can be made for (the states). */
    public ListValueModel<Option> getPeriod() {
        return getFilterList();
    }

    /** The creation of a process for the chosen fiscal year and period. */
    public UiAction getCreateAction() {
        return createCommand();
    }

    /** Whether the processes have been loaded. */
    public boolean isLoaded() {
        return current != null;
    }

    /** The loaded administration, whose default is the selected definition. */
    public ProcessAdminContext getCore() {
        return this;
    }

    /** The definition that the new processes and the finalizer dialog are for; null for none. */
    public ProcessDefinition getDefault() {
        return selectedDefinition;
    }

    // Rows are ordered by their first three columns.
    static {
        // Column keys 0 to 2 in this order; column 0 is the definition, which
        // getSelectablePermissions already holds fixed.
        List seq = new ArrayList();
        seq.add(AccessRow.columnKey(0));
        seq.add(AccessRow.columnKey(1));
        seq.add(AccessRow.columnKey(2));
        comparator = new OrderComparator(seq);
    }

}
