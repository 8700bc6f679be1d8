/*
 * Edits a project's form-list access permission table. load fetches the table through a task run
 * by the session. save sends it back together with an access flag, and each call replaces form
 * with the table that comes back. The list and table sources built in the constructor read form,
 * pasteCount and the selected row through package-private fields, and they build their keys from
 * those values. The copy and paste actions move the table through the system clipboard using the
 * given task service.
 */
package com.misalia.app.uimodel.forms;

import com.misalia.app.common.model.DefaultListSource;
import com.misalia.app.common.model.DefaultTableSource;
import com.misalia.app.common.model.ListRowSource;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.binding.TableSource;
import com.misalia.app.common.model.ToggleModel;
import com.misalia.app.data.model.form.AccessPermissionEntry;
import com.misalia.app.data.model.form.AccessPermissions;
import com.misalia.app.data.model.project.Project;
import com.misalia.app.form.task.RetrieveFormListPermissionTableTask;
import com.misalia.app.form.task.UpdateFormListPermissionTableTask;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.PermissionStore;
import com.misalia.app.uimodel.editor.EditorModel;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.model.item.Item;
import com.misalia.client.session.TaskFactory;
import com.misalia.framework.ui.command.Command;

public final class AccessPermissionModel extends EditorModel {
    public static final String FORM_LIST_COLUMN = "Form list";
    public static final String ACCESS_PERMISSION_COLUMN = "Access permission type";
    /**
     * The order matches the column indexes in AccessPermissionTableModel: 0 is the form list, 1 is
     * the permission type.
     */
    static final String[] COLUMN_NAMES = {
        FORM_LIST_COLUMN, ACCESS_PERMISSION_COLUMN
    };

    /**
     * Both columns hold Item values and both sort with Item.COMPARATOR.
     */
    static final Class[] COLUMN_TYPES = {
        Item.class, Item.class
    };

    /**
     * The toggle is given this model twice, once as its owner and once as the settings model it
     * reports to.
     */
    private final ToggleModel accessToggle = new AccessPermissionToggle(this, this);
    private final TaskFactory session;
    private final Project project;
    private final RowSource<Item> formListSelection;
    private final RowSource<Item> nameSelection;
    private final DefaultTableSource formsSource;
    private final CopyFormsAction copyAction;
    private final PasteFormsAction pasteAction;

    /**
     * This stays null until load runs. Until then the table source passes a null row list, and
     * both list sources pass a null item list.
     */
    AccessPermissions form;
    final DefaultListSource formListSource;
    final DefaultListSource nameListSource;
    /**
     * PasteFormsAction increments this after each paste. It is part of the table source key, so a
     * paste produces a new key even though form is the same object.
     */
    int pasteCount;

    public AccessPermissionModel(TaskFactory session, Project project, ModelContext parent, TaskService queue) {
        super(parent);

        this.session = session;
        this.project = project;
        reset();

        formsSource = new DefaultTableSource(new AccessPermissionTableSource(this));
        this.addChild(formsSource);
        formListSource = new DefaultListSource(new FormListSource(this));
        this.addChild(formListSource);
        nameListSource = new DefaultListSource(new NameListSource(this));
        this.addChild(nameListSource);

        // These row sources report the current pick in the form-list and permission-type lists.
        this.formListSelection = new ListRowSource(this, formListSource);
        this.nameSelection = new ListRowSource(this, nameListSource);

        copyAction = new CopyFormsAction(this, queue);
        pasteAction = new PasteFormsAction(this, queue);
    }

    public void selectIndex(int index) {
        formsSource.select(index);
    }

    public TableSource getFormListTable() {
        return formsSource;
    }

    public ToggleModel getAccessToggle() {
        return accessToggle;
    }

    public RowSource<Item> getFormListSelection() {
        return formListSelection;
    }

    public RowSource<Item> getNameSelection() {
        return nameSelection;
    }

    final AccessPermissionEntry getSelectedForm() {
        // The cast holds because the table's rows come from form.getEntries(). The result is null
        // when no row is selected, which the list sources and listeners check for.
        return (AccessPermissionEntry) getFormListTable().getSelected();
    }

    public Command getCopyAction() {
        return copyAction;
    }

    public Command getPasteAction() {
        return pasteAction;
    }

    @Override
    public void load() {
        // The project is cast to ApplicationId. The task runs synchronously, and the permission
        // table it returns replaces form.
        this.form = session.execute(new RetrieveFormListPermissionTableTask((ApplicationId) project)).getPermissionTable();
        reset();

        // The modified flag is cleared before fireChanged, so listeners see freshly loaded,
        // unmodified data.
        setModified(false);
        fireChanged();
    }

    @Override
    public void save(boolean accessPermission) {
        // The current table is cast to PermissionStore and sent with the accessPermission flag.
        // The table that comes back replaces form.
        this.form = session.execute(new UpdateFormListPermissionTableTask((PermissionStore) form, accessPermission)).getPermissionTable();
        reset();

        setModified(false);
        fireChanged();
    }

    private void reset() {
    }

    /** Loads the model anew, as the Manager model ({@code ViewManager}) asks. */
    public void refreshState() {
        // Because load replaces form, any unsaved edits in the old table are dropped.
        load();
    }
}
