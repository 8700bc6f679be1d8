/*
 * Checks application commands sent through ExecuteChannel.post. A created application reads back
 * with its label and appears in the administrator's list. A confirmed delete removes it from that
 * list, while an unconfirmed delete throws IllegalStateException and leaves it listed.
 */
package com.misalia.app.csvexport;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.ledger.model.UserPosition;
import com.misalia.basis.label.Label;

import org.junit.jupiter.api.Test;

/**
 * The application commands: an application is created, read, listed for its administrator, and
 * deleted only when the deletion is confirmed (the Manager's undoable delete).
 */
class ApplicationCommandsTest {

    /**
     * True when any entry of the administrator's application list has this id; both tests use it
     * to see whether the application still exists.
     */
    private static boolean listed(final ApplicationId id) throws Exception {
        return post(new RetrieveApplicationList(UserPosition.ADMINISTRATOR)).getApplicationList().stream()
                .anyMatch(entry -> entry.applicationId.equals(id));
    }

    @Test
    void applicationIsReadListedAndDeleted() throws Exception {
        final ApplicationId id = createApplication("BUDGET");
        // The application read back carries the label it was created with.
        assertEquals(Label.of("BUDGET"), post(new RetrieveApplication(id)).getApplication().label());
        assertTrue(listed(id));

        // The true flag confirms the deletion, so the application leaves the list.
        post(new DeleteApplication(id, true));
        assertFalse(listed(id));
    }

    @Test
    void unconfirmedDeletionIsRefused() throws Exception {
        final ApplicationId id = createApplication("KEPT");

        // The refused deletion removes nothing, as the listing check after it shows.
        assertThrows(IllegalStateException.class, () -> post(new DeleteApplication(id, false)));
        assertTrue(listed(id));
    }
}
