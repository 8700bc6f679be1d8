package com.misalia.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.command.admin.backup.BackupDocumentCommand;
import com.misalia.app.command.admin.backup.RestoreDocumentCommand;
import com.misalia.app.creation.CreateApplication;
import com.misalia.app.document.model.Edition;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.basis.label.Label;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.client.Session;
import com.misalia.transfer.FileTransfer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Manager's backup and restore over HTTP, as its file actions run them: the backup's copy in
 * the server's storage is downloaded under the name that the backup request gives, and the file
 * uploaded again is restored, under the name that the upload gives, as a new application.
 */
class ApplicationBackupHttpTest {

    private static EmbeddedServer server;

    @BeforeAll
    static void start() throws Exception {
        server = EmbeddedServer.start();
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void downloadedBackupIsRestoredFromItsUpload() throws Exception {
        final Session session = server.signIn();
        final ApplicationEntry saved = server.execute(session, new CreateApplication(Label.of("SAVED"),
                MultilingualText.of(new String[][] {{"en", "Saved"}}), Edition.WORKFLOW, null)).getResult();

        final String stored = server.execute(session, new BackupDocumentCommand(saved.applicationId)).getResult();
        final ByteArrayOutputStream backup = new ByteArrayOutputStream();
        FileTransfer.download(session, new URL(server.url + "/Download"), stored, backup);
        assertTrue(backup.size() > 0);

        final String uploaded = FileTransfer.upload(session, new URL(server.url + "/Upload"),
                new ByteArrayInputStream(backup.toByteArray()), backup.size());
        assertNotEquals(stored, uploaded);
        final ApplicationEntry copy = server.execute(session, new RestoreDocumentCommand(Label.of("COPY"),
                MultilingualText.of(new String[][] {{"en", "Copy"}}), uploaded)).getResult();
        assertEquals(Label.of("COPY"), copy.label);
        assertNotEquals(saved.applicationId, copy.applicationId);
    }
}
