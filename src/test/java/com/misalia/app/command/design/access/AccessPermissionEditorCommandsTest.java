/*
 * Follows one access permission type from creation to a saved edit. Each stage is checked on both
 * the command's own result and a fresh load.
 */
package com.misalia.app.command.design.access;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.misalia.app.model.design.access.AccessPermission;
import com.misalia.app.model.design.access.AccessPermissionType;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The Manager's access permission type editor through /Execute: a type
 * made from the list is selected in it, loaded, given read and write expressions, saved and loaded
 * back with them.
 */
class AccessPermissionEditorCommandsTest {

    @Test
    void newTypeIsLoadedEditedAndSavedBack() throws Exception {
        // The new application's id is cast to the RecordRepository the commands take.
        final RecordRepository application = (RecordRepository) createApplication("ACCESS");
        // The select command both creates the type and returns itself. Its items list the types,
        // and its selection is the new one.
        final SelectAccessPermissionTypeCommand selected = post(new SelectAccessPermissionTypeCommand(application,
                Label.of("READER"), LocalizedString.parse("en;Reader"))).getResult();
        final AccessPermissionType key = selected.getSelection();
        assertEquals(List.of(key), selected.getItems().stream().map(LabeledValue::getValue).toList());
        // A separate load command lists the same single type, so the type was stored and not only
        // returned.
        assertEquals(List.of(key), post(new LoadAccessPermissionTypesCommand(application)).getResult().stream()
                .map(LabeledValue::getValue).toList());

        final AccessPermission permission = post(new LoadAccessPermissionCommand(application, key)).getResult();
        assertEquals(Label.of("READER"), permission.label());
        // The two expressions are plain strings, checked verbatim after the save.
        permission.setName("TRUE");
        permission.setDescription("FALSE");
        // The save's own result already carries the new name; the reload that follows shows both
        // fields persisted.
        assertEquals("TRUE", post(new SaveAccessPermissionCommand(application, permission, false)).getResult().getName());
        final AccessPermission stored = post(new LoadAccessPermissionCommand(application, key)).getResult();
        assertEquals("TRUE", stored.getName());
        assertEquals("FALSE", stored.getDescription());
    }
}
