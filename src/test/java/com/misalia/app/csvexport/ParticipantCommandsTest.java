/*
 * Builds a participant table by hand, saves it through the update command and checks that both
 * participants come back. It then asks for one saved participant's table by its key and for the
 * authority table. Last, it creates a permission type and looks for it in the list the command
 * returns. The labels helper sorts, so comparisons do not depend on the order in which entries are
 * returned.
 */
package com.misalia.app.csvexport;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.api.core.model.ParticipantSnapshot;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.dto.core.model.ParticipantEntryData;
import com.misalia.app.dto.core.model.ParticipantSnapshotData;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The participant and permission commands: the table that the editor sends is kept, a participant's
 * table comes back with its code, and a new access permission type is listed.
 */
class ParticipantCommandsTest {

    /**
     * Casts to the data class to reach its entries, and because of the sort, HQ and EAST compare
     * as EAST, HQ whatever order they are held in.
     */
    private static List<String> labels(final ParticipantSnapshot table) {
        return ((ParticipantSnapshotData) table).getEntries().stream().map(entry -> entry.label().toString())
                .sorted().collect(Collectors.toList());
    }

    @Test
    void keptParticipantsAndPermissionTypesComeBack() throws Exception {
        final ApplicationId id = createApplication("PEOPLE");
        final ParticipantSnapshotData table = new ParticipantSnapshotData();
        table.setApplicationId(id);
        for (String label : new String[] {"HQ", "EAST"}) {
            final ParticipantEntryData entry = (ParticipantEntryData) table.getEntries().addNew();
            entry.setLabel(Label.of(label));
            entry.setName(LocalizedString.parse("en;" + label));
            // Both key arrays are empty, so neither participant is put in charge of any dimension
            // member.
            entry.setResponsibilityKeys(ResponsibilityKeys.of(new Label[0], new Label[0]));
        }
        final ParticipantSnapshotData kept = (ParticipantSnapshotData) post(new UpdateParticipantTableCommand(table, false)).getTable();
        assertEquals(List.of("EAST", "HQ"), labels(kept));

        // The key is read from the table the server sent back, whose entries are the ones it
        // saved, not from the table built above.
        final RetrieveParticipantTable east = post(new RetrieveParticipantTable(id, kept.find(Label.of("EAST")).getKey()));
        assertEquals(List.of("EAST", "HQ"), labels(east.getTable()));
        assertNotNull(east.getParticipantInfo());
        assertNotNull(post(new RetrieveParticipantAuthorityTable(id)).getAuthorityTable());
        assertTrue(post(new CreateAccessPermissionTypeCommand(id, Label.of("READER"), LocalizedString.parse("en;Reader")))
                .getRetrieval().getPermissionTypes().stream().anyMatch(type -> Label.of("READER").equals(type.label())));
    }
}
