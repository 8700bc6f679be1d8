/*
 * Follows one permission type through creation, listing, editing and removal, all through
 * ExecuteChannel.post. Each check reads back through a new load command, so it tests what was
 * stored and not the object the test changed.
 */
package com.misalia.app.command.admin.access;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.core.design.model.Design;
import com.misalia.app.domain.model.access.PermissionEntry;
import com.misalia.app.domain.model.access.PermissionType;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.core.data.value.ReportNameFormatter;
import com.misalia.core.data.value.Selection;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The Manager's access design posts its requests: a type made from a label
 * and names is listed, its read and write expressions (role name and value) are saved and read
 * back, and a removed type leaves the list.
 */
class AccessDesignCommandsTest {

    @Test
    void typeIsMadeEditedAndRemoved() throws Exception {
        // The id of the new application is cast to the Design that every command below takes.
        final Design design = (Design) createApplication("ACCESS DESIGN");
        // The label becomes the selection and the localized name passes through a
        // ReportNameFormatter. The result is read back as the command itself, whose selection is
        // the new type.
        final SelectPermissionTypeCommand made = post(new SelectPermissionTypeCommand(design,
                Selection.of(Label.of("WRITER")), ReportNameFormatter.of(LocalizedString.parse("en;Writer")))).getResult();
        final PermissionType type = (PermissionType) made.getSelection();
        final List<?> listed = post(new LoadPermissionsCommand(design)).getResult();
        // The listing holds LabeledValue options; mapping them to their values shows the new type
        // is the only one.
        assertEquals(List.of(type), listed.stream().map(option -> ((LabeledValue<?>) option).getValue()).toList());

        final PermissionEntry entry = post(new LoadPermissionEntryCommand(design, type)).getResult();
        // The strings are asserted verbatim after the reload, so the save keeps them as text.
        entry.setRoleName("TRUE");
        entry.setRoleValue("FALSE");
        post(new UpdatePermissionEntryCommand(design, entry, false));
        final PermissionEntry stored = post(new LoadPermissionEntryCommand(design, type)).getResult();
        assertEquals("TRUE", stored.getRoleName());
        assertEquals("FALSE", stored.getRoleValue());

        // The list is empty afterwards, so with true the command removes the type.
        post(new SetPermissionCommand(design, type, true));
        assertTrue(post(new LoadPermissionsCommand(design)).getResult().isEmpty());
    }
}
