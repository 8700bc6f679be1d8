/*
 * Edits the application's period table between beginEdit and endEdit. The edit picks the quarter
 * structure from the offered candidates, which replaces the entries with one per unit, and renames
 * the first entry. After the save, a fresh load shows the renamed first unit.
 */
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

import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * The Manager's period table editor on the table it loads through /Execute: a predefined structure
 * chosen in the editor replaces the table, and a unit renamed in the editor is saved and loaded back.
 */
class PeriodTableEditorCommandsTest {

    @Test
    void chosenStructureWithRenamedUnitIsSavedAndLoadedBack() throws Exception {
        final RecordRepository application = (RecordRepository) createApplication("PERIODS");
        final CandidateCollection table = post(new LoadCandidatesCommand(application)).getResult();
        // Every change below is made between this call and endEdit.
        table.beginEdit();
        // A freshly loaded table already has a root in its candidate set.
        assertNotNull(table.getCandidateSet().getRoot());

        // The quarter structure is found by its name, so indexOf relies on equal LocalizedString
        // names; -1 would mean it is not offered.
        final LocalizedString quarters = PeriodStructure.quarterStructure.newBuilder().getName();
        final int index = table.getCandidates().indexOf(quarters);
        assertTrue(index >= 0, "the quarter structure is offered");
        // Applying the candidate replaces the entries, one per unit of the structure; four units
        // give four entries.
        table.applyCandidate(index);
        assertEquals(PeriodStructure.quarterStructure.newBuilder().getUnits().size(),
                table.getCandidateSet().getCandidateEntries().size());

        final CandidateEntry first = table.getCandidateSet().getCandidateEntries().get(0);
        first.setText(LocalizedText.of(Locale.ENGLISH, "Renamed"));
        table.endEdit();
        // the save travels serialized, the table as its text
        post(new SaveCandidatesCommand(table, true));
        final PeriodTableSnapshotData stored
                = (PeriodTableSnapshotData) post(new LoadCandidatesCommand(application)).getResult();
        // ensureState comes before getState, whose units the assertion reads.
        stored.ensureState();
        assertEquals("Renamed", stored.getState().getUnits().get(0).getName().getText(Locale.ENGLISH));
    }
}
