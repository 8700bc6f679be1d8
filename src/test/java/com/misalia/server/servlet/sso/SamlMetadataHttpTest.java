/*
 * Starts one embedded server for the whole class with SAML sign-in switched on, then checks that
 * its metadata names the server and its assertion endpoint and that a signed-in session may manage
 * settings. Setup has the JDK's keytool make a fresh RSA key pair in a PKCS12 store, reads the
 * certificate and private key back, and passes both Base64-encoded into the server's settings. The
 * one certificate serves as both the identity provider's and the service provider's. Both tests
 * share the server through a static field, and it is closed after the last test.
 */
package com.misalia.server.servlet.sso;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.service.command.admin.CanManageSettingsCommand;
import com.misalia.server.EmbeddedServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * With SAML sign-in set up (an identity provider named on this machine, which nothing serves), the
 * server describes itself as its service provider, and reports single sign-on as on (the Manager's
 * System Settings open their single sign-on tab; ServerHttpTest shows it off as the server ships).
 */
class SamlMetadataHttpTest {

    private static EmbeddedServer server;

    @BeforeAll
    static void start() throws Exception {
        // The nanoTime suffix gives each run its own store file, so keytool never finds an earlier
        // store or alias at that path.
        File store = new File("target/server-test/sp-" + System.nanoTime() + ".p12");
        store.getParentFile().mkdirs();
        // The keytool comes from the running JDK's home rather than from PATH, and inheritIO lets
        // its output appear in the test log.
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "sp", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "changeit")
                .inheritIO().start();
        // A non-zero exit means no store was written, so the setup stops here instead of failing
        // later on a missing file.
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "changeit".toCharArray());
        }
        String certificate = Base64.getEncoder().encodeToString(keys.getCertificate("sp").getEncoded());
        String privateKey = Base64.getEncoder().encodeToString(keys.getKey("sp", "changeit".toCharArray()).getEncoded());

        // The identity provider addresses point at localhost, where nothing listens; the tests
        // only read metadata and settings, so nothing ever contacts them.
        server = EmbeddedServer.start(Map.of(
                "fusionplace/use_saml", true,
                "fusionplace/saml2/idp/entityid", "http://localhost/idp",
                "fusionplace/saml2/idp/single_sign_on_service/url", "http://localhost/idp/sso",
                "fusionplace/saml2/idp/x509cert", certificate,
                "fusionplace/saml2/sp/x509cert", certificate,
                "fusionplace/saml2/sp/privatekey", privateKey,
                "fusionplace/saml2/sp/contact/given_name", "Admin",
                "fusionplace/saml2/sp/contact/email_address", "admin@localhost"));
    }

    @AfterAll
    static void stop() throws Exception {
        server.close();
    }

    @Test
    void metadataNamesTheServerAndItsSignInEndpoints() throws Exception {
        // A default HttpClient does not follow redirects, so the 200 must come from /sso-metadata
        // itself.
        HttpResponse<String> metadata = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create(server.url + "/sso-metadata")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, metadata.statusCode(), metadata.body());
        // entityID must equal the base URL exactly, and the consumer Location must be the base URL
        // plus /sso-acs; the body is the failure message so a mismatch shows the metadata.
        assertTrue(metadata.body().contains("entityID=\"" + server.url + "\""), metadata.body());
        assertTrue(metadata.body().contains("Location=\"" + server.url + "/sso-acs\""), metadata.body());
    }

    @Test
    void singleSignOnSettingsMayBeManaged() throws Exception {
        assertTrue(server.execute(server.signIn(), new CanManageSettingsCommand()).getResult());
    }
}
