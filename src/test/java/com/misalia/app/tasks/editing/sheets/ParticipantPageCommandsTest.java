/*
 * Creates an application with a monthly process and a READER access permission type through posted
 * commands, then round-trips HQ's DEPT responsibility: the loaded participant table is exported as
 * tab-separated text, the responsibility is cleared, the text is imported back, and
 * LabelChangeCommand saves the table. A fresh load from the server confirms the saved key. hq()
 * finds the HQ row in any loaded table.
 */
package com.misalia.app.tasks.editing.sheets;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.createMonthlyProcess;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.command.server.application.LoadApplicationCommand;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.ledger.MetadataDiff;
import com.misalia.app.common.selection.ChangeSets;
import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.CreateAccessPermissionTypeCommand;
import com.misalia.app.data.model.entity.Item;
import com.misalia.app.data.model.entity.LabelSet;
import com.misalia.app.dto.core.model.ParticipantSnapshotData;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

import java.io.StringWriter;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * The Manager's participant page (the AccessEditor) posts its requests: the
 * table loads with each participant's responsibility as the member editor's change set, and the
 * table's copy pastes a cleared responsibility back, which the save keeps.
 */
class ParticipantPageCommandsTest {

    /**
     * The cast to ParticipantSnapshotData gives label lookup; a loader result of another type
     * fails with ClassCastException.
     */
    private static Item hq(final LabelSet table) {
        return (Item) ((ParticipantSnapshotData) table).find(Label.of("HQ"));
    }

    @Test
    void responsibilityLoadsAndItsCopyPastesBack() throws Exception {
        final ApplicationId id = createApplication("PARTICIPANT PAGE");
        createMonthlyProcess(id);
        // The id itself is used as the RecordRepository the loader reads from, which holds only
        // for the id type createApplication returns.
        final RecordRepository application = (RecordRepository) id;

        // The first permission type in the command's retrieval becomes the reference set on HQ, so
        // the exported row carries a type.
        final LabeledValue<AccessPermissionTypeId> reader = post(new CreateAccessPermissionTypeCommand(id, Label.of("READER"),
                LocalizedString.parse("en;Reader"))).getRetrieval().getPermissionTypes().get(0).getReference();

        final LabelSet table = post(new LabelLoader(application, null)).getResult();
        hq(table).setAccessPermissionType(reader);
        // The monthly process gives HQ the DEPT key D_HQ, which the round trip must bring back.
        assertEquals(Label.of("D_HQ"), hq(table).getPermission().get(Label.of("DEPT")));
        final StringWriter copy = new StringWriter();
        // The registry built from the application's metadata supplies the dimensions the exporter
        // and importer name the responsibility columns by.
        final LedgerRegistry dimensions = LedgerRegistry.create((MetadataDiff) post(new LoadApplicationCommand(id)).getResult());
        new AccessExporter(table, dimensions, List.of(Locale.ENGLISH), copy, '\t', null).export();

        // Replacing DEPT with null drops the key, leaving HQ with an empty responsibility before
        // the import.
        hq(table).setPermission(ChangeSets.with(hq(table).getPermission(), Label.of("DEPT"), null));
        assertTrue(hq(table).getPermission().getKeys().isEmpty());
        // The exported text is handed to onSuccess as if just read; the final callback does
        // nothing.
        new AccessImporter(table, dimensions, List.of(Locale.ENGLISH), null, () -> { }).onSuccess(copy.toString());
        // Saves the imported table, so the reload below reads the server's stored state rather
        // than the edited object.
        post(new LabelChangeCommand(table, false));
        final LabelSet kept = post(new LabelLoader(application, null)).getResult();
        assertEquals(Label.of("D_HQ"), hq(kept).getPermission().get(Label.of("DEPT")));
    }
}
