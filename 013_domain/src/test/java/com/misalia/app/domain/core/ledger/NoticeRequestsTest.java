package com.misalia.app.domain.core.ledger;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.domain.model.record.Record;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.account.AccountStore;
import com.misalia.operation.record.DeleteRecordCommand;
import com.misalia.operation.record.FindAccountRecordsQuery;
import com.misalia.operation.record.FindAllRecordsQuery;
import com.misalia.operation.record.FindRecordQuery;
import com.misalia.operation.record.SaveRecordCommand;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The clients' notice requests (the record views' ...RecordQuery/...RecordCommand, 017's notice
 * commands under the client's names) posted to /Execute: a new notice is filled in and saved, listed
 * for an account, read, then deleted.
 */
class NoticeRequestsTest {

    @Test
    void noticeSavedForEveryoneIsListedForTheAccountAndReadUntilDeleted() throws Exception {
        final RecordRepository application = (RecordRepository) createApplication("BOARD");

        final Record draft = post(new FindRecordQuery(application, null)).getResult();
        draft.setTitle("Closing");
        draft.setContent("The books close on Friday.");
        draft.setSender("alice");
        final Record saved = post(new SaveRecordCommand(application, draft)).getResult();
        assertNotNull(saved.getId());

        final List<Record> listed = post(new FindAccountRecordsQuery(application, AccountStore.of("admin"))).getResult();
        assertEquals(1, listed.size());
        assertEquals(saved.getId(), listed.get(0).getId());

        final Record read = post(new FindRecordQuery(application, saved.getId())).getResult();
        assertEquals("Closing", read.getTitle());
        assertEquals("The books close on Friday.", read.getContent().toString());
        assertEquals("alice", read.getSender());
        assertTrue(read.getTags().isEmpty());

        post(new DeleteRecordCommand(application, saved.getId(), true));
        assertTrue(post(new FindAllRecordsQuery(application)).getResult().isEmpty());
    }
}
