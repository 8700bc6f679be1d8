/*
 * Shows the session's log records one page at a time, holding the current page in a field that the
 * table source reads. loadPage runs a LogRecordsQuery for a page index and the page size, stores
 * the returned page, clears the modified flag and fires a change; resetPage loads index 0. The
 * table comes from the registry through a LogRecordsFactory. The selected row drives
 * getSelectedDetails and the toggle action. hasAccess, which the toggle action calls, checks the
 * current user for the MANAGE_LOGS permission.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.api.service.master.MasterLogEntry;
import com.misalia.app.api.model.admin.Permission;
import com.misalia.app.api.model.admin.UserRights;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.model.SelectableTableModel;
import com.misalia.app.common.ui.TableHolderFactory;
import com.misalia.app.common.model.TableRegistry;
import com.misalia.app.common.model.ToggleAction;
import com.misalia.app.common.model.UiModel;
import com.misalia.app.service.command.admin.LoadLogDetails;
import com.misalia.app.service.command.admin.LogRecordsQuery;
import com.misalia.app.uimodel.shared.PagedModel;
import com.misalia.client.session.Session;
import com.misalia.basis.util.lang.Timestamp;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.basis.util.collection.Page;
import com.misalia.basis.util.logging.AppLogger;

import java.text.DateFormat;
import java.util.Collections;
import java.util.List;

public final class LogTableModel extends UiModel implements PagedModel {
    public static final String COLUMN_LOGGED_TIME = "Logged Time"; //$NON-NLS-1$
    public static final String COLUMN_USER_ACCOUNT = "User Account Name"; //$NON-NLS-1$
    public static final String COLUMN_APPLICATION_LABEL = "Application Label"; //$NON-NLS-1$
    public static final String COLUMN_OBJECT_TYPE = "Object Type"; //$NON-NLS-1$
    public static final String COLUMN_OBJECT_LABEL = "Object Label"; //$NON-NLS-1$
    public static final String COLUMN_ACTION = "Action"; //$NON-NLS-1$
    /**
     * This order is the column order of LogColumnModel's switch, from 0 for logged time to 5 for
     * action.
     */
    static final String[] COLUMN_NAMES = new String[] {
            COLUMN_LOGGED_TIME, COLUMN_USER_ACCOUNT,
            COLUMN_APPLICATION_LABEL, COLUMN_OBJECT_TYPE,
            COLUMN_OBJECT_LABEL, COLUMN_ACTION
    };

    /**
     * Number of records requested per query; getPageSize returns it.
     */
    private static final int PAGE_SIZE = 100;

    private static final AppLogger log = new AppLogger(LogTableModel.class);

    private static final Page<MasterLogEntry> EMPTY_PAGE;

    static {
        final List<MasterLogEntry> elements = Collections.<MasterLogEntry>emptyList();
        // Initial value of page, so the table has an empty item list before the first load.
        EMPTY_PAGE = new Page<MasterLogEntry>(elements, 0, 0);
    }

    final Session service;
    /**
     * Medium date and short time in the default locale, which formatTime uses.
     */
    final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
    /**
     * Set by the constructor; LogColumnModel calls its resolve method for rows that carry an
     * object type key.
     */
    StringResolver query;
    private final TableHolderFactory selection = new LogRecordsFactory(this);
    private final ToggleAction toggleAction = new LogToggleAction(this);
    Page<MasterLogEntry> page = EMPTY_PAGE;
    private final TableRegistry selectionModel = new TableRegistry();

    public LogTableModel(Session service, StringResolver query) {
        this.service = service;
        this.query = query;
        addChild(selectionModel);
    }

    public SelectableTableModel getSelectionModel() {
        // Asks the registry, which the constructor added as a child, for the holder built by the
        // LogRecordsFactory, then casts it.
        return (SelectableTableModel) selectionModel.obtain(selection);
    }

    public MasterLogEntry getSelectedRecord() {
        return (MasterLogEntry) getSelectionModel().getSelected();
    }

    public ObjectNode getSelectedDetails() {
        MasterLogEntry selectedRecord = getSelectedRecord();
        // Details need a selected row; without one this throws IllegalStateException and sends no
        // query.
        if (selectedRecord == null) {
            throw new IllegalStateException("Log record not selected!");
        }
        return service.execute(new LoadLogDetails(selectedRecord.id)).getResult();
    }

    public ToggleAction getToggleAction() {
        return toggleAction;
    }

    final boolean hasAccess() {
        UserRights activeUser = UserRights.of(service.getCurrentUser());
        // A current user with no rights gets no access.
        if (activeUser == null) {
            return false;
        } else {
            return activeUser.has(Permission.MANAGE_LOGS);
        }
    }

    public String formatTime(Timestamp time) {
        // The time must not be null, since toDate is called on it before formatting.
        return dateFormat.format(time.toDate());
    }

    public void resetPage() {
        loadPage(0);
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public Page getPage() {
        return page;
    }

    @Override
    public void loadPage(int page) {
        LogRecordsQuery recordsQuery = new LogRecordsQuery(page, getPageSize());
        // The parameter shadows the field, so this.page is needed to store the result.
        this.page = service.execute(recordsQuery).getResult();
        setModified(false);
        fireChanged();
    }
}
