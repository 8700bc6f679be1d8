/*
 * Drives notice records end to end by posting query and command objects through the ExecuteChannel
 * helpers, which also create the applications and accounts. The first test gets a blank draft by
 * asking FindRecordQuery for a null ID, fills and saves it, then lists, reads and deletes it. The
 * second test links participant HQ to account carol through the participant and authority tables
 * and addresses a notice to HQ. It then checks that carol sees the notice while dave does not, and
 * that dropping the participants empties the recipients.
 */
package com.misalia.app.domain.core.ledger;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import static com.misalia.app.domain.ExecuteChannel.createAccount;
import com.misalia.app.api.domain.model.NoticeRequest;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.csvexport.RetrieveParticipantAuthorityTable;
import com.misalia.app.csvexport.UpdateParticipantAuthorityTable;
import com.misalia.app.csvexport.UpdateParticipantTableCommand;
import com.misalia.app.dto.core.model.ParticipantEntryData;
import com.misalia.app.dto.core.model.ParticipantSnapshotData;
import com.misalia.app.impl.model.core.AuthorityRow;
import com.misalia.app.impl.model.core.AuthoritySnapshotImpl;
import com.misalia.app.ledger.model.Role;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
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
 * The clients' notice requests (the record views' ...RecordQuery/...RecordCommand, which the
 * server runs as the notice commands) posted to /Execute: a new notice is filled in and saved,
 * listed for an account, read, then deleted.
 */
class NoticeRequestsTest {

    @Test
    void noticeSavedForEveryoneIsListedForTheAccountAndReadUntilDeleted() throws Exception {
        final RecordRepository application = (RecordRepository) createApplication("BOARD");

        // A null ID asks for a new, unsaved record, which the save below gives an ID.
        final Record draft = post(new FindRecordQuery(application, null)).getResult();
        draft.setTitle("Closing");
        draft.setContent("The books close on Friday.");
        draft.setSender("alice");
        final Record saved = post(new SaveRecordCommand(application, draft)).getResult();
        assertNotNull(saved.getId());

        // With no recipients set, the notice is listed for the admin account as the only notice in
        // this application.
        final List<Record> listed = post(new FindAccountRecordsQuery(application, AccountStore.of("admin"))).getResult();
        assertEquals(1, listed.size());
        assertEquals(saved.getId(), listed.get(0).getId());

        final Record read = post(new FindRecordQuery(application, saved.getId())).getResult();
        assertEquals("Closing", read.getTitle());
        // getContent is compared through toString, while title and sender compare as Strings
        // directly.
        assertEquals("The books close on Friday.", read.getContent().toString());
        assertEquals("alice", read.getSender());
        // No tags were set, so the list is empty, and not null, since isEmpty is called on it.
        assertTrue(read.getTags().isEmpty());

        // The delete's result is not read; that the application then holds no records is the
        // check.
        post(new DeleteRecordCommand(application, saved.getId(), true));
        assertTrue(post(new FindAllRecordsQuery(application)).getResult().isEmpty());
    }

    @Test
    void noticeForAParticipantIsListedForItsAccountOnly() throws Exception {
        final ApplicationId id = createApplication("BRANCHES");
        final ParticipantSnapshotData table = new ParticipantSnapshotData();
        table.setApplicationId(id);
        final ParticipantEntryData entry = (ParticipantEntryData) table.getEntries().addNew();
        entry.setLabel(Label.of("HQ"));
        entry.setName(LocalizedString.parse("en;HQ"));
        // HQ has no responsibility keys: both label arrays are empty.
        entry.setResponsibilityKeys(ResponsibilityKeys.of(new Label[0], new Label[0]));
        // The command returns the saved table, from which HQ's new participant ID is read by
        // label.
        final ParticipantId hq = ((ParticipantSnapshotData) post(new UpdateParticipantTableCommand(table, false))
                .getTable()).find(Label.of("HQ")).getKey();
        createAccount("carol", Role.VIEW_ONLY);
        createAccount("dave", Role.VIEW_ONLY);
        // The authority table is fetched, given one row and posted back: HQ with carol in charge,
        // and no row for dave.
        final AuthoritySnapshotImpl authorities =
                (AuthoritySnapshotImpl) post(new RetrieveParticipantAuthorityTable(id)).getAuthorityTable();
        final AuthorityRow row = (AuthorityRow) authorities.getRows().addNew();
        // findFirst().get() throws NoSuchElementException if HQ or carol is missing from the
        // table's choices.
        row.setParticipant(authorities.getParticipants().stream()
                .filter(p -> Label.of("HQ").equals(p.label())).findFirst().get());
        row.setUser(authorities.getUsers().stream().filter(u -> "carol".equals(u.getName())).findFirst().get());
        row.setInCharge(true);
        post(new UpdateParticipantAuthorityTable(authorities, false));

        final RecordRepository application = (RecordRepository) id;
        final Record draft = post(new FindRecordQuery(application, null)).getResult();
        draft.setTitle("Audit");
        draft.setContent("HQ is audited on Monday.");
        draft.setSender("alice");
        // The recipient entry carries only HQ's participant key.
        final ScriptDraftEntry toHq = new ScriptDraftEntry();
        toHq.setKey(hq);
        ((NoticeRequest) draft).getRecipients().add(toHq);
        final Record saved = post(new SaveRecordCommand(application, draft)).getResult();

        // carol sees the notice through her row for HQ; dave, with no authority row, sees none.
        final List<Record> forCarol = post(new FindAccountRecordsQuery(application, AccountStore.of("carol"))).getResult();
        assertEquals(1, forCarol.size());
        assertEquals(saved.getId(), forCarol.get(0).getId());
        assertTrue(post(new FindAccountRecordsQuery(application, AccountStore.of("dave"))).getResult().isEmpty());

        // Removing the participant takes it off the notice's recipients; the notice stays.
        final ParticipantSnapshotData none = new ParticipantSnapshotData();
        none.setApplicationId(id);
        // Posting an empty table with the flag set to true is what removes HQ here; the earlier
        // post used false to add it.
        post(new UpdateParticipantTableCommand(none, true));
        assertTrue(((NoticeRequest) post(new FindRecordQuery(application, saved.getId())).getResult()).getRecipients().isEmpty());
    }
}
