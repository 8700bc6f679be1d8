package com.misalia.app.command.importdef.candidate;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.common.model.CandidateEntry;
import com.misalia.app.common.period.PeriodStructure;
import com.misalia.app.dto.core.model.PeriodTableSnapshotData;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.store.importdef.entity.CandidateCollection;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.LocalizedString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * The Manager's period table editor on the table it loads through /Execute: a predefined structure
 * chosen in the editor replaces the table, and a unit renamed in the editor is in the text that
 * the save sends.
 */
class PeriodTableEditorCommandsTest {

    @Test
    void chosenStructureAndRenamedUnitGoIntoTheTableToSave() throws Exception {
        final RecordRepository application = (RecordRepository) createApplication("PERIODS");
        final CandidateCollection table = post(new LoadCandidatesCommand(application)).getResult();
        table.beginEdit();
        assertNotNull(table.getCandidateSet().getRoot());

        final LocalizedString quarters = PeriodStructure.quarterStructure.newBuilder().getName();
        final int index = table.getCandidates().indexOf(quarters);
        assertTrue(index >= 0, "the quarter structure is offered");
        table.applyCandidate(index);
        assertEquals(PeriodStructure.quarterStructure.newBuilder().getUnits().size(),
                table.getCandidateSet().getCandidateEntries().size());

        final CandidateEntry first = table.getCandidateSet().getCandidateEntries().get(0);
        first.setText(LocalizedText.of(Locale.ENGLISH, "Renamed"));
        table.endEdit();
        // the table travels serialized, as its text
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(table);
        }
        final PeriodTableSnapshotData sent;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            sent = (PeriodTableSnapshotData) in.readObject();
        }
        sent.ensureState();
        assertEquals("Renamed", sent.getState().getUnits().get(0).getName().getText(Locale.ENGLISH));
    }
}
