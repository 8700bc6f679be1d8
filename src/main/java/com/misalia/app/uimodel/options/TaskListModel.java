/*
 * Model of the task list: loadTasks fetches the task records from the TaskFactory, stamps the
 * current time as the selected timestamp and fires a change. The table returned by getTasksSource
 * is built from that list through TaskListProvider and TaskListPageSource, and SelectedTaskTime
 * formats the stamped time for display. Before loadTasks runs, both tasks and selectedTask are
 * null, so the table and the time field have nothing to show.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.model.SelectableTable;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.TableRegistry;
import com.misalia.app.common.model.TableSourceFactory;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.util.lang.Timestamp;
import com.misalia.basis.server.RequestRecord;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.logging.Logger;
import com.misalia.client.session.TaskFactory;

import java.text.DateFormat;
import java.util.List;

public final class TaskListModel extends SettingsModel {
    public static final String COLUMN_TASK_NAME = "Task Name";
    public static final String COLUMN_USER = "User";
    public static final String COLUMN_START_TIME = "Start Time";
    public static final String COLUMN_STATUS = "Status";
    public static final String COLUMN_END_TIME = "End Time";
    /**
     * Column titles of the task table in display order.
     */
    static final String[] COLUMNS = {
            COLUMN_TASK_NAME, COLUMN_USER, COLUMN_START_TIME, COLUMN_STATUS, COLUMN_END_TIME,
    };

    private static final Logger LOGGER = new Logger(TaskListModel.class);

    /**
     * Medium date with short time in the default locale; package-private so other classes in this
     * package can format with it.
     */
    final DateFormat dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
    /**
     * Time of day in the default style, used by SelectedTaskTime.
     */
    final DateFormat timeFormat = DateFormat.getTimeInstance();
    private final TaskFactory service;
    private final TaskService session;
    private final TableSourceFactory tasksProvider = new TaskListProvider(this);
    private final TableRegistry selection = new TableRegistry();
    private final ValueSource selectedTaskField = new SelectedTaskTime(this);
    private Translator filter;
    /**
     * Package-private so TaskListPageSource can read it; null until loadTasks.
     */
    List<RequestRecord> tasks;
    /**
     * Holds the moment of the last load, not a time taken from any task record.
     */
    Timestamp selectedTask;

    public TaskListModel(TaskFactory service, TaskService session) {
        this.service = service;
        this.session = session;
        register(selection);
    }

    public void setFilter(Translator filter) {
        this.filter = filter;
    }

    public SelectableTable<UserAccount> getTasksSource() {
        // Returns the table the registry holds for tasksProvider, cast to a SelectableTable.
        return (SelectableTable<UserAccount>) selection.getTable(tasksProvider);
    }

    public ValueSource getSelectedTaskField() {
        return selectedTaskField;
    }

    public void loadTasks() {
        tasks = service.getTasks();
        // Records when the list was loaded; SelectedTaskTime shows this time.
        selectedTask = Timestamp.now();
        // Fires after both fields are set so bound views see the new list and time together.
        fireChanged();
        LOGGER.info("Loading ended.");
    }
}
