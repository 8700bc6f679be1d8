/*
 * Backs up a fresh application, restores the backup under the label COPY, and checks that the
 * restored entry has its own id and appears in the administrator's application list. The garbage
 * sweep is posted last. Restore takes the path string the backup command returns, so the backup
 * must run first.
 */
package com.misalia.app.maintenance;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.RetrieveApplicationList;
import com.misalia.app.ledger.model.UserPosition;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.basis.label.Label;
import com.misalia.basis.text.i18n.MultilingualText;

import org.junit.jupiter.api.Test;

/**
 * The maintenance commands: an application's backup is restored as a new, listed application under
 * another label; the garbage sweep runs after.
 */
class BackupRestoreCommandsTest {

    @Test
    void backupIsRestoredAsANewApplication() throws Exception {
        final ApplicationId id = createApplication("SAVED");
        final String backup = post(new BackupApplication(id)).getBackupPath();

        final ApplicationEntry copy = post(new RestoreApplication(Label.of("COPY"),
                MultilingualText.of(new String[][] {{"en", "Copy"}}), backup)).getResult();
        assertEquals(Label.of("COPY"), copy.label);
        // The restored application must receive a new id rather than reuse the source's.
        assertNotEquals(id, copy.applicationId);
        assertTrue(post(new RetrieveApplicationList(UserPosition.ADMINISTRATOR)).getApplicationList().stream()
                .anyMatch(entry -> entry.applicationId.equals(copy.applicationId)));
        // Only that the sweep completes without throwing is checked; nothing is asserted
        // afterwards.
        post(new SweepGarbageApplication());
    }
}
