/*
 * Checks that loading tasks fills the task table from the server's request records, one row per
 * record in list order, and that a task is selected once rows exist. The server is an anonymous
 * TaskFactory that reports being logged in and returns two fixed records. Its execute throws, so
 * the load must go through getTasks alone.
 */
package com.misalia.app.uimodel.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.server.RequestRecord;
import com.misalia.client.session.TaskFactory;

import java.util.List;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

/**
 * The task list's table: a row for each request that the server keeps, with its name, user and
 * status, and no end time while the request runs.
 */
class TaskListModelTest {

    @Test
    void rowsAreTheServersRequestsAndARunningOneHasNoEnd() {
        // The finished record has status Done and end timestamp 2000; the running one has null for
        // both.
        RequestRecord finished = new RequestRecord("1", "Backup", "admin", new TimestampValue(1000L), 0L,
                "Done", new TimestampValue(2000L));
        RequestRecord running = new RequestRecord("2", "Import", "admin", new TimestampValue(3000L), 0L, null, null);
        TaskFactory server = new TaskFactory() {
            @Override
            public <T> T execute(T request) {
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean isLoggedIn() {
                return true;
            }

            @Override
            public List<RequestRecord> getTasks() {
                return List.of(finished, running);
            }
        };
        TaskListModel model = new TaskListModel(server, null);
        // Before loadTasks there are no rows, so nothing is selected.
        assertNull(model.getSelectedTaskField().getValue());

        model.loadTasks();
        TableModel table = (TableModel) model.getTasksSource();
        assertEquals(2, table.getRowCount());
        // Columns as read here: 0 name, 1 user, 3 status, 4 end time.
        assertEquals("Backup", table.getValueAt(0, 0));
        assertEquals("admin", table.getValueAt(0, 1));
        assertEquals("Done", table.getValueAt(0, 3));
        assertEquals("Import", table.getValueAt(1, 0));
        // The running record's null end time is shown as an empty string.
        assertEquals("", table.getValueAt(1, 4));
        // Loading selects a task; which row is not asserted.
        assertNotNull(model.getSelectedTaskField().getValue());
    }
}
