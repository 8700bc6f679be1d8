/*
 * Model of a paged log-record table: setIndex fetches one page through
 * RetrieveMasterMaintenanceLogListTask and stores it in currentPage, which the provider, page
 * source and table model in this package read to build the selectable table. The table comes from
 * a TableRegistry keyed by the provider, and the LogToggle action acts on that table's selected
 * row. Until the first fetch currentPage is an empty page, so the table starts with no rows. Each
 * fetch clears the modified flag and fires a change event.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.model.SelectableTable;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.TableRegistry;
import com.misalia.app.common.model.TableSourceFactory;
import com.misalia.app.common.model.ToggleAction;
import com.misalia.app.data.model.entity.AccessRights;
import com.misalia.app.api.service.master.MasterLogEntry;
import com.misalia.app.api.model.admin.Permission;
import com.misalia.app.service.command.admin.LoadLogDetailsCommand;
import com.misalia.app.admin.task.RetrieveMasterMaintenanceLogListTask;
import com.misalia.app.uimodel.editor.RowSelection;
import com.misalia.basis.util.lang.Timestamp;
import com.misalia.basis.util.collection.Page;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.logging.Logger;
import com.misalia.client.session.TaskFactory;

import java.text.DateFormat;
import java.util.Collections;
import java.util.List;

/**
 * Model of the paged log record table.
 */
public final class LogRecordsModel extends SettingsModel implements RowSelection {
    public static final String COLUMN_LOGGED_TIME = "Logged Time";
    public static final String COLUMN_USER_ACCOUNT_NAME = "User Account Name";
    public static final String COLUMN_APPLICATION_LABEL = "Application Label";
    public static final String COLUMN_OBJECT_TYPE = "Object Type";
    public static final String COLUMN_OBJECT_LABEL = "Object Label";
    public static final String COLUMN_ACTION = "Action";
    /**
     * Column titles in display order; the column indexes 0 to 5 in LogRecordTableModel follow this
     * order.
     */
    static final String[] COLUMNS = {
            COLUMN_LOGGED_TIME, COLUMN_USER_ACCOUNT_NAME, COLUMN_APPLICATION_LABEL, COLUMN_OBJECT_TYPE,
            COLUMN_OBJECT_LABEL, COLUMN_ACTION
    };

    /**
     * Rows requested per fetch; getIndex returns it and setIndex passes it on.
     */
    private static final int PAGE_SIZE = 100;

    private static final Logger LOG = new Logger(LogRecordsModel.class);
    /**
     * Shared empty page with no items and zeros for its two counts, so readers of currentPage
     * never see null before the first fetch.
     */
    private static final Page<MasterLogEntry> EMPTY_PAGE;
    static {
        List<MasterLogEntry> content = Collections.emptyList();
        EMPTY_PAGE = new Page<>(content, 0, 0);
    }

    private final TableSourceFactory recordsProvider = new LogRecordsProvider(this);
    private final ToggleAction columnsSource = new LogToggle(this);
    private final TableRegistry selection = new TableRegistry();

    final TaskFactory service;
    /**
     * Medium date with short time in the default locale; shared by formatDate, formatTime and the
     * table model.
     */
    final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
    Translator pageSource;
    /**
     * Package-private so the page source and the table model can read it; replaced as a whole on
     * each fetch.
     */
    Page<MasterLogEntry> currentPage = EMPTY_PAGE;

    public LogRecordsModel(TaskFactory service, Translator pageSource) {
        this.service = service;
        this.pageSource = pageSource;
        register(selection);
    }

    public SelectableTable getSelection() {
        // The registry returns the table it holds for recordsProvider; the cast assumes that table
        // is a SelectableTable.
        return (SelectableTable) selection.getTable(recordsProvider);
    }

    public MasterLogEntry getSelectedRecord() {
        return (MasterLogEntry) getSelection().getSelectedRow();
    }

    /**
     * Throws IllegalStateException when no row is selected; otherwise loads the details of the
     * selected entry from the server by its id.
     */
    public ObjectNode getSelectedRecordDetails() {
        MasterLogEntry record = getSelectedRecord();
        if (record == null)
            throw new IllegalStateException("Log record not selected!");
        return service.execute(new LoadLogDetailsCommand(record.id)).getResult();
    }

    public ToggleAction getRecordSource() {
        return columnsSource;
    }

    final boolean canViewLogs() {
        // A user with no access rights is treated as lacking the permission rather than as an
        // error.
        AccessRights rights = AccessRights.of(service.getUser());
        if (rights == null)
            return false;
        return rights.has(Permission.MANAGE_LOGS);
    }

    public String formatDate(Timestamp date) {
        return dateFormat.format(date.toDate());
    }

    /** The logged time as the log shows it, as the change report prints it. */
    public String formatTime(Timestamp time) {
        // Uses the same format as formatDate, so times and dates read alike.
        return formatDate(time);
    }

    /** The selected record as a change log entry; null while none is selected. */
    public com.misalia.app.domain.model.log.ChangeLogEntry getSelectedEntry() {
        return com.misalia.app.domain.model.log.ChangeLogEntry.of(getSelectedRecord());
    }

    /** The page that the log's change reports are printed on. */
    public com.misalia.app.common.master.PrintSettings getPrintSettings() {
        return com.misalia.app.common.master.PrintSettings.DEFAULT;
    }

    /**
     * Reloads the first page of log records.
     */
    public void goToFirstPage() {
        // LogToggle calls this after each toggle so the list reflects the change, starting again
        // from index 0.
        setIndex(0);
    }

    @Override
    public int getIndex() {
        // Returns the page size, 100, rather than a position; setIndex uses it as the second
        // argument of the fetch.
        return PAGE_SIZE;
    }

    @Override
    public Page getDisplayFormat() {
        return currentPage;
    }

    @Override
    public void setIndex(int index) {
        // Sends the given index and the page size to the task, so setIndex(0) asks for index 0
        // with 100 rows; the result replaces currentPage outright.
        currentPage = service.execute(new RetrieveMasterMaintenanceLogListTask(index, getIndex())).getLogList();
        setModified(false);
        fireChanged();
    }
}
