/*
 * Posts AddItemEdit through ExecuteChannel on a fresh application and checks where the created
 * item table is listed. The groups come from TreeDocumentQuery's item tables, and the test relies
 * on there being at least two. The first and second groups are used in turn as the chosen group,
 * and the document that the edit returns is checked for the element in the matching list.
 */
package com.misalia.app.edit.command.design;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.data.tree.model.TreeDocument;
import com.misalia.app.document.model.element.DesignElement;
import com.misalia.app.ops.tree.query.TreeDocumentQuery;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.core.data.value.DataType;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The Manager's "new item table": an item table added to the group that the dialog chose is listed
 * under that group of the design tree, not among the custom dimensions.
 */
class AddItemEditTest {

    @Test
    void anItemTableIsAddedToTheChosenGroup() throws Exception {
        final ApplicationId id = createApplication("ITEMS");
        // TreeDocument is supplied as a lambda returning the new application's id.
        final TreeDocument document = () -> id;
        final List<DesignElement> groups = post(new TreeDocumentQuery(document)).getItemTables();

        // The first group places the table among the primary items and keeps it out of the root
        // items.
        final AddItemEdit accounts = post(new AddItemEdit(document, Label.of("SALES"),
                new DataType(LocalizedString.parse("en;Sales")), groups.get(0)));
        assertEquals("SALES", accounts.getCreatedElement().getName());
        assertTrue(accounts.getDocument().getPrimaryItems().contains(accounts.getCreatedElement()));
        assertFalse(accounts.getDocument().getRootItems().contains(accounts.getCreatedElement()));

        // The second group places it among the secondary items and not among the primary ones.
        final AddItemEdit changes = post(new AddItemEdit(document, Label.of("MOVES"),
                new DataType(LocalizedString.parse("en;Moves")), groups.get(1)));
        assertTrue(changes.getDocument().getSecondaryItems().contains(changes.getCreatedElement()));
        assertFalse(changes.getDocument().getPrimaryItems().contains(changes.getCreatedElement()));
    }
}
