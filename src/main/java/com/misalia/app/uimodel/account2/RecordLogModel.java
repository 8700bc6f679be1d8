/*
 * Pages through the maintenance log via the command bus and exposes the current page, the selected
 * record and its detail to the view. setIndex sends a list task with the given value and
 * getIndex() (100), replaces page with the result, clears the modified flag and notifies
 * listeners; goToFirstPage calls it with 0. Until the first fetch, page holds a shared empty page.
 * The records binding is resolved lazily through the registered holder, and getSelectedDetail runs
 * a second task for the selected record's id.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.admin.task.RetrieveMasterMaintenanceLogTask;
import com.misalia.app.admin.task.RetrieveMasterMaintenanceLogListTask;
import com.misalia.app.data.model.entity.AccessRights;
import com.misalia.app.api.service.master.MasterLogEntry;
import com.misalia.app.api.model.admin.Permission;
import com.misalia.app.uimodel.editor.RowSelector;
import com.misalia.basis.util.lang.Timestamp;
import com.misalia.basis.util.collection.Page;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.logging.Logger;
import com.misalia.client.command.CommandBus;

import java.text.DateFormat;
import java.util.Collections;
import java.util.List;

public final class RecordLogModel extends PropertyOwner implements RowSelector {
    /**
     * Column order of the log table: time, user, application, object type, object label, action.
     */
    static final String[] COLUMN_NAMES = { RecordLogModel.LOGGED_TIME, RecordLogModel.USER_ACCOUNT_NAME,
        RecordLogModel.APPLICATION_LABEL, RecordLogModel.OBJECT_TYPE, RecordLogModel.OBJECT_LABEL,
        RecordLogModel.ACTION };
    private static final int PAGE_SIZE = 100;
    private static final Logger LOG = new Logger(RecordLogModel.class);
    /**
     * Initial page with an empty list and zero for both numeric arguments, so getSelection has a
     * page before any fetch.
     */
    private static final Page<MasterLogEntry> EMPTY_PAGE;

    static {
        List<MasterLogEntry> r = Collections.emptyList();

        EMPTY_PAGE = new Page<MasterLogEntry>(r, 0, 0);
    }

    public RecordLogModel(CommandBus bus, ViewContext viewContext) {
        this.bus = bus;
        this.viewContext = viewContext;
        // getRecordsBinding resolves through this holder, so the holder is registered with the
        // owner here.
        register(holder);
    }

    public DataSource getRecordsBinding() {
        return (DataSource) holder.resolve(recordsBinding);
    }

    public MasterLogEntry getSelectedRecord() {
        return (MasterLogEntry) getRecordsBinding().getSelected();
    }

    public com.misalia.app.common.master.ObjectNode getSelectedDetail() {
        MasterLogEntry selected = getSelectedRecord();

        // Detail needs a selected record; with none, this throws IllegalStateException instead of
        // sending a task.
        if (selected == null) {
            throw new IllegalStateException("Log record not selected!");
        }

        RetrieveMasterMaintenanceLogTask command = new RetrieveMasterMaintenanceLogTask(selected.id);

        // execute returns the task, and the result is read from it afterwards; setIndex follows
        // the same pattern.
        command = bus.execute(command);

        return command.getMasterMaintenanceLog();
    }

    public UiAction getSaveAction() {
        return saveAction;
    }

    public String formatTime(Timestamp time) {
        // Formats with medium date and short time style in the default locale. DateFormat
        // instances are not synchronized, so this shared formatter should not be used from several
        // threads at once. time must not be null.
        return dateFormat.format(time.getDate());
    }

    public void goToFirstPage() {
        setIndex(0);
    }

    @Override
    public int getIndex() {
        // Returns the page size constant; setIndex passes it as the task's second argument.
        return PAGE_SIZE;
    }

    @Override
    public Page getSelection() {
        return page;
    }

    @Override
    public void setIndex(int value) {
        RetrieveMasterMaintenanceLogListTask command = new RetrieveMasterMaintenanceLogListTask(value, getIndex());

        command = bus.execute(command);

        page = command.getLogList();
        // A freshly loaded page has no local edits, so modified is reset before listeners are
        // notified.
        setModified(false);
        fireChanged();
    }

    private final BindingFactory recordsBinding = new RowSourceFactory(this);
    private final UiAction saveAction = new SaveAction(this);
    private final LazyHolder holder = new LazyHolder();
    final boolean isLogEnabled() {
        // With no access rights object the result is false; otherwise it depends on holding
        // VIEW_LOG.
        AccessRights loginPolicy = AccessRights.from(bus.getCurrentUser());
        if (loginPolicy == null) {
            return false;
        }
        return loginPolicy.has(Permission.VIEW_LOG);
    }

    final CommandBus bus;

    final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);

    ViewContext viewContext;

    Page<MasterLogEntry> page = EMPTY_PAGE;

    public static final String LOGGED_TIME = "Logged Time";
    public static final String USER_ACCOUNT_NAME = "User Account Name";
    public static final String APPLICATION_LABEL = "Application Label";
    public static final String OBJECT_TYPE = "Object Type";
    public static final String OBJECT_LABEL = "Object Label";
    public static final String ACTION = "Action";
}
