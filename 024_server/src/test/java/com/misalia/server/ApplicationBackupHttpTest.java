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
import com.misalia.basis.server.CommandRequest;
import com.misalia.basis.server.ServerCommand;
import com.misalia.basis.server.ServerObject;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.client.Session;
import com.misalia.client.WeakListenerRegistry;
import com.misalia.oauth.TokenResponse;
import com.misalia.transfer.FileTransfer;
import com.misalia.transfer.ServerCall;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import org.json.JSONObject;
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
    private static final HttpClient http = HttpClient.newHttpClient();

    @BeforeAll
    static void start() throws Exception {
        server = EmbeddedServer.start();
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    /** A session signed in through the web API's password grant (the licence check stops the Manager's). */
    private static Session signIn() throws Exception {
        final HttpResponse<String> registered = http.send(HttpRequest.newBuilder(URI.create(server.url + "/rest/v1/oauth/client"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(new JSONObject()
                        .put("client_name", "backup").put("grant_types", List.of("password")).put("scope", "webapi")
                        .toString())).build(), HttpResponse.BodyHandlers.ofString());
        final JSONObject client = new JSONObject(registered.body());
        final String basic = Base64.getEncoder().encodeToString((client.getString("client_id") + ":"
                + client.getString("client_secret")).getBytes(StandardCharsets.UTF_8));
        final HttpResponse<String> granted = http.send(HttpRequest.newBuilder(URI.create(server.url + "/rest/v1/oauth/token"))
                .header("Authorization", "Basic " + basic).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("grant_type=password&scope=webapi&username="
                        + EmbeddedServer.ACCOUNT + "&password=" + URLEncoder.encode(EmbeddedServer.PASSWORD, StandardCharsets.UTF_8)))
                .build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, granted.statusCode(), granted.body());
        final Session session = new Session();
        session.setSource(new TokenResponse(granted.body()));
        session.setLoggedIn(true);
        return session;
    }

    @SuppressWarnings("unchecked")
    private static <T extends ServerCommand> T execute(final Session session, final T command) throws Exception {
        final ServerObject answer = new ServerCall<ServerObject>(session, new URL(server.url + "/Execute"), null,
                new CommandRequest(command), null, new WeakListenerRegistry()).execute();
        return (T) ((CommandRequest) answer).getCommand();
    }

    @Test
    void downloadedBackupIsRestoredFromItsUpload() throws Exception {
        final Session session = signIn();
        final ApplicationEntry saved = execute(session, new CreateApplication(Label.of("SAVED"),
                MultilingualText.of(new String[][] {{"en", "Saved"}}), Edition.WORKFLOW, null)).getResult();

        final String stored = execute(session, new BackupDocumentCommand(saved.applicationId)).getResult();
        final ByteArrayOutputStream backup = new ByteArrayOutputStream();
        FileTransfer.download(session, new URL(server.url + "/Download"), stored, backup);
        assertTrue(backup.size() > 0);

        final String uploaded = FileTransfer.upload(session, new URL(server.url + "/Upload"),
                new ByteArrayInputStream(backup.toByteArray()), backup.size());
        assertNotEquals(stored, uploaded);
        final ApplicationEntry copy = execute(session, new RestoreDocumentCommand(Label.of("COPY"),
                MultilingualText.of(new String[][] {{"en", "Copy"}}), uploaded)).getResult();
        assertEquals(Label.of("COPY"), copy.label);
        assertNotEquals(saved.applicationId, copy.applicationId);
    }
}
