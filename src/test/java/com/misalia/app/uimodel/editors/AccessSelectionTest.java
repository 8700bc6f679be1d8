package com.misalia.app.uimodel.editors;

import static com.misalia.app.domain.ExecuteChannel.bus;
import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.createMonthlyProcess;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.command.server.application.LoadApplicationCommand;
import com.misalia.app.common.selection.ChangeSets;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.data.model.entity.Item;
import com.misalia.app.dto.core.model.ParticipantSnapshotData;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.editor.EntryHolder;
import com.misalia.basis.label.Label;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Manager's participant page edits the selected participant's responsibility in its member
 * table: the rows are the dimensions that the responsibilities name (none before a participant is
 * selected), each with the member chosen for it among the dimension's members, and a new choice is
 * written to the participant and marks the page modified.
 */
class AccessSelectionTest {

    @TempDir
    Path home;

    private final String userHome = System.getProperty("user.home");

    /** The metadata holder stores the structure under the user's home; the next tests keep theirs. */
    @AfterEach
    void restoreHome() {
        System.setProperty("user.home", userHome);
    }

    @Test
    void selectedParticipantsResponsibilityIsShownAndChanged() throws Exception {
        System.setProperty("user.home", home.toString());
        final ApplicationId id = createApplication("PARTICIPANT MEMBERS");
        createMonthlyProcess(id);
        final EntryHolder holder = new EntryHolder();
        holder.setApplication((RecordRepository) id);
        holder.getStructure();
        holder.setStructure(post(new LoadApplicationCommand(id)).getResult());
        final AccessEditor editor = new AccessEditor(bus(), (RecordRepository) id, holder, ModelContext.DEFAULT, null);
        editor.update();
        final AccessSelection members = new AccessSelection(editor);
        assertTrue(members.getMembers().isEmpty());

        editor.access = (Item) ((ParticipantSnapshotData) editor.permissions).find(Label.of("HQ"));
        final Label dept = Label.of("DEPT");
        assertEquals(List.of(dept), members.getMembers().stream().map(row -> row.label()).toList());
        assertEquals(Label.of("D_HQ"), members.getChangeSet().get(dept));
        assertEquals(Label.of("D_HQ"), members.findMember(dept, Label.of("D_HQ")).label());

        members.setChangeSet(members.getChangeSet());
        assertFalse(editor.isDirty());
        members.setChangeSet(ChangeSets.with(members.getChangeSet(), dept, null));
        assertTrue(editor.access.getPermission().getKeys().isEmpty());
        assertTrue(editor.isDirty());
    }
}
