package com.misalia.app.admin.task;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.service.master.MasterLogEntry;
import com.misalia.basis.label.Label;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The maintenance log as the Manager reads it: a new application's entry is listed and read, and
 * the log is deleted up to an entry only when the deletion is confirmed.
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
}
