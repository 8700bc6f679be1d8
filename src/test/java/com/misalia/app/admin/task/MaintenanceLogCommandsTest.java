package com.misalia.app.admin.task;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.service.master.MasterLogEntry;
import com.misalia.app.common.mlgadgets.MessageNotifier;
import com.misalia.app.domain.ExecuteChannel;
import com.misalia.app.uimodel.account.LogTableModel;
import com.misalia.basis.error.UserException;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.server.RequestRecord;
import com.misalia.basis.util.collection.Page;
import com.misalia.client.command.CommandExecutor;
import com.misalia.client.session.Session;

import java.awt.Window;
import java.util.List;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The maintenance log as the Manager reads it: a new application's entry is listed and read, and
 * the log is deleted up to an entry only when the deletion is confirmed; in the Manager's log table
 * (File > View Histories > Master Change History) a Log Manager deletes the log up to the selected
 * entry, and anyone else is refused with a message that names the account.
 */
class MaintenanceLogCommandsTest {

    private static List<MasterLogEntry> entries() throws Exception {
        return post(new RetrieveMasterMaintenanceLogListTask(0, 1000)).getLogList().items;
    }

    @Test
    void entriesAreListedReadAndDeletedWhenConfirmed() throws Exception {
        createApplication("LOGGED");
        final MasterLogEntry created = entries().stream()
                .filter(entry -> Label.of("LOGGED").equals(entry.application)).findFirst().orElseThrow();
        assertNotNull(post(new RetrieveMasterMaintenanceLogTask(created.seq)).getMasterMaintenanceLog());

        assertThrows(IllegalStateException.class, () -> post(new DeleteMasterLogJob(created.seq, false)));
        assertTrue(entries().stream().anyMatch(entry -> entry.seq == created.seq));
        post(new DeleteMasterLogJob(created.seq, true));
        assertTrue(entries().stream().allMatch(entry -> entry.seq > created.seq));
    }

    /** Delete Records Older than Selected, confirmed, as a Log Manager: the log up to the selected entry is gone. */
    @Test
    void aLogManagerDeletesTheLogUpToTheSelectedEntry() throws Exception {
        final LogTableModel table = logTableAt("PURGED", "ADMINISTRATOR,LOG_MANAGER");
        final long selected = table.getSelectedRecord().seq;
        table.getToggleAction().setEnabled(true);
        assertTrue(((Page<MasterLogEntry>) table.getPage()).items.stream().allMatch(entry -> entry.seq > selected));
        assertTrue(entries().stream().allMatch(entry -> entry.seq > selected));
    }

    /** The same as chief (ADMINISTRATOR,USER_MANAGER, no Log Manager authority): the refusal is shown as its plain message. */
    @Test
    void theRefusalIsShownAsAMessageNamingTheAccount() throws Exception {
        final LogTableModel table = logTableAt("KEPT", "ADMINISTRATOR,USER_MANAGER");
        final UserException refusal = assertThrows(UserException.class, () -> table.getToggleAction().setEnabled(true));
        final JFrame frame = new JFrame("Manager");
        try {
            // as the Manager's exception handler shows what an action throws
            SwingUtilities.invokeLater(() -> new MessageNotifier(frame, new LocaleContext(Locale.ENGLISH)).notifyException(refusal));
            JDialog shown = null;
            for (int wait = 0; shown == null && wait < 100; wait++) {
                Thread.sleep(100);
                for (final Window window : frame.getOwnedWindows()) {
                    shown = window.isVisible() ? (JDialog) window : shown;
                }
            }
            final Object message = ((JOptionPane) shown.getContentPane().getComponent(0)).getMessage();
            SwingUtilities.invokeAndWait(shown::dispose);
            assertEquals(refusal.getMessage(), message);
            assertTrue(refusal.getMessage().contains("chief"), refusal.getMessage());
        } finally {
            frame.dispose();
        }
    }

    /** The Manager's log table signed in as chief with these roles, the new application's entry selected. */
    private static LogTableModel logTableAt(final String application, final String roles) throws Exception {
        createApplication(application);
        final CommandExecutor bus = ExecuteChannel.bus();
        final LogTableModel table = new LogTableModel(new Session() {
            @Override
            public <T> T execute(final T request) {
                return bus.execute(request);
            }

            @Override
            public boolean isLoggedIn() {
                return true;
            }

            @Override
            public Object getAccountName() {
                return "chief";
            }

            @Override
            public Object getPrivileges() {
                return roles;
            }

            @Override
            public List<RequestRecord> getTasks() {
                return List.of();
            }
        }, null);
        table.resetPage();
        table.getSelectionModel().select(((Page<MasterLogEntry>) table.getPage()).items.stream()
                .filter(entry -> Label.of(application).equals(entry.application)).findFirst().orElseThrow());
        return table;
    }
}
