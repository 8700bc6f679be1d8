/*
 * Keeps a list of background tasks fetched from a service client and the time of the last fetch.
 * The table rows come from taskList through a model that the registry builds with the task
 * factory. load replaces the list, stamps the time, then notifies listeners. taskList stays null
 * until load has run once.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.api.model.admin.TaskRecord;
import com.misalia.app.common.model.SelectableTableModel;
import com.misalia.app.common.ui.TableHolderFactory;
import com.misalia.app.common.model.TableRegistry;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.common.model.UiModel;
import com.misalia.client.remote.ServiceClient;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.basis.util.lang.Timestamp;
import com.misalia.core.tasks.TaskInfo;
import com.misalia.core.util.collect.LabelProvider;
import com.misalia.basis.util.logging.AppLogger;

import java.text.DateFormat;
import java.util.List;

/**
 * Background tasks listing with a refresh action.
 */
public final class TaskTableModel extends UiModel {
    public static final String COLUMN_TASK_NAME = "Task Name"; //$NON-NLS-1$
    public static final String COLUMN_USER = "User"; //$NON-NLS-1$
    public static final String COLUMN_START_TIME = "Start Time"; //$NON-NLS-1$
    public static final String COLUMN_STATUS = "Status"; //$NON-NLS-1$
    public static final String COLUMN_END_TIME = "End Time"; //$NON-NLS-1$
    static final String[] COLUMN_NAMES = new String[] {
            COLUMN_TASK_NAME, COLUMN_USER,
            COLUMN_START_TIME, COLUMN_STATUS,
            COLUMN_END_TIME
    };

    private static final AppLogger log = new AppLogger(TaskTableModel.class);

    /**
     * DateFormat is not synchronized, so each of these shared formats must be used from one thread
     * at a time.
     */
    final DateFormat dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
    final DateFormat timeFormat = DateFormat.getTimeInstance();

    private final TableHolderFactory taskModelFactory;

    private final ServiceClient service;
    private final AppContext context;
    private final TableRegistry tasks = new TableRegistry();
    private final UiAction refreshAction;
    /**
     * Package-visible because the table source returns this list as its rows. Each load replaces
     * it with a new list.
     */
    List<TaskInfo> taskList;
    /**
     * Set only by load, so it stays null until the first load.
     */
    Timestamp period;
    private LabelProvider query;

    public TaskTableModel(ServiceClient service, AppContext context) {
        this.taskModelFactory = new AccountListFactory(this);
        this.refreshAction = new LastChangedDateText(this);
        this.service = service;
        this.context = context;
        addChild(tasks);
    }

    public void setQuery(LabelProvider query) {
        this.query = query;
    }

    /**
     * The raw SelectableTableModel cast is unchecked, so the element type is not verified at
     * runtime.
     */
    public SelectableTableModel<TaskRecord> getTasksModel() {
        // The table model is taken from the registry through the task factory.
        return (SelectableTableModel) tasks.obtain(taskModelFactory);
    }

    public UiAction getRefreshAction() {
        return refreshAction;
    }

	/**
	 * Both fields are set before fireChanged, so listeners see the new list and its timestamp
	 * together.
	 */
	public void load() {
		taskList = service.listTasks();
        // Taken after listTasks returns, so period is never earlier than the listing.
        period = Timestamp.now();
		fireChanged();
		log.log("Loading ended."); //$NON-NLS-1$
	}
}
