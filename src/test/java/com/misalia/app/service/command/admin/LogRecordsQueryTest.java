package com.misalia.app.service.command.admin;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.misalia.app.admin.task.RetrieveMasterMaintenanceLogListTask;
import com.misalia.app.api.service.master.MasterLogEntry;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The Manager's change history table reads the maintenance log a page at a time: page n of a size
 * starts at the n-th page's first entry, newest first.
 */
class LogRecordsQueryTest {

    @Test
    void aPageStartsAtItsFirstEntry() throws Exception {
        for (int i = 1; i <= 4; i++) {
            createApplication("PAGED" + i);
        }
        final List<MasterLogEntry> all = post(new RetrieveMasterMaintenanceLogListTask(0, 1000)).getLogList().items;

        final List<MasterLogEntry> second = post(new LogRecordsQuery(1, 2)).getResult().items;
        assertEquals(2, second.size());
        assertEquals(all.get(2).seq, second.get(0).seq);
    }
}
