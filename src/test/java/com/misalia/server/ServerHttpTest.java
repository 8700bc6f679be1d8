package com.misalia.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.admin.task.CreateUserAccountJob;
import com.misalia.app.admin.task.RetrieveMasterMaintenanceLogListTask;
import com.misalia.app.api.service.master.MasterLogEntry;
import com.misalia.app.service.command.admin.CanManageSettingsCommand;
import com.misalia.basis.account.Password;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.auth.AuthenticationException;
import com.misalia.basis.server.ServerException;
import com.misalia.basis.server.CommandRequest;
import com.misalia.basis.server.ServerObject;
import com.misalia.client.Session;
import com.misalia.client.WeakListenerRegistry;
import com.misalia.client.command.RemoteCommandBus;
import com.misalia.client.connect.ServerUrlProvider;
import com.misalia.multifactor.ListMultiFactorAuth;
import com.misalia.oauth.TokenResponse;
import com.misalia.transfer.ServerCall;

import java.net.CookieManager;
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
 * The server as its clients call it over HTTP, started as the README starts it. The system record
 * holds no licence, so a session sign-in stops at the licence check, which comes before the
 * password's; the web API's sign-in (the OAuth password grant) stops at it after the password's.
 * The tests that sign in, by a token or a session, do it behind the check
 * (EmbeddedServer.behindLicenceCheck).
 */
class ServerHttpTest {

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

    private static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static HttpRequest.Builder to(String path) {
        return HttpRequest.newBuilder(URI.create(server.url + path));
    }

    private static HttpRequest.Builder json(String path, JSONObject body) {
        return to(path).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString()));
    }

    /** A new OAuth client of the web API's scope, as the requester registers it. */
    private static JSONObject registerClient() throws Exception {
        HttpResponse<String> response = send(json("/rest/v1/oauth/client", new JSONObject()
                .put("client_name", "test").put("grant_types", List.of("password", "refresh_token"))
                .put("scope", "webapi")));
        assertEquals(200, response.statusCode(), response.body());
        return new JSONObject(response.body());
    }

    private static HttpResponse<String> token(JSONObject client, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        String basic = Base64.getEncoder().encodeToString((client.getString("client_id") + ":"
                + client.getString("client_secret")).getBytes(StandardCharsets.UTF_8));
        return send(to("/rest/v1/oauth/token").header("Authorization", "Basic " + basic)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form.toString())));
    }

    private static HttpResponse<String> passwordGrant(JSONObject client, String password) throws Exception {
        return token(client, "grant_type", "password", "username", EmbeddedServer.ACCOUNT, "password", password,
                "scope", "webapi");
    }

    /** The password grant of the first account, behind the licence check. */
    private static HttpResponse<String> grantedBehindTheCheck(JSONObject client) throws Exception {
        try (AutoCloseable behind = server.behindLicenceCheck()) {
            return passwordGrant(client, EmbeddedServer.PASSWORD);
        }
    }

    @Test
    void healthCheckLoginAndCommandThroughExecute() throws Exception {
        JSONObject health = new JSONObject(send(to("/rest/v1/health_check")).body());
        assertTrue(health.getBoolean("db"), health.toString());
        assertTrue(health.getBoolean("commandExecutor"), health.toString());

        for (String password : List.of("wrong", EmbeddedServer.PASSWORD)) {
            HttpResponse<String> login = send(json("/rest/login",
                    new JSONObject().put("userAccount", EmbeddedServer.ACCOUNT).put("password", password)));
            assertEquals(500, login.statusCode());
            assertTrue(login.body().contains("\\\"017\\\""), login.body());
        }
        // The desktop clients' authorization code flow starts from a signed-in session.
        JSONObject desktop = new JSONObject(send(json("/rest/v1/oauth/client", new JSONObject()
                .put("client_name", "desktop").put("redirect_uris", List.of("fusionplace://callback"))
                .put("grant_types", List.of("authorization_code", "refresh_token")).put("scope", "manager openid"))).body());
        assertEquals(400, send(to("/rest/authorize?response_type=code&scope=manager%20openid&code_challenge=abc"
                + "&code_challenge_method=S256&redirect_uri=fusionplace://callback&client_id="
                + desktop.getString("client_id"))).statusCode());

        // The web API's sign-in checks the password first, then stops at the licence check.
        JSONObject client = registerClient();
        assertEquals(400, passwordGrant(client, "wrong").statusCode());
        HttpResponse<String> refused = passwordGrant(client, EmbeddedServer.PASSWORD);
        assertEquals(500, refused.statusCode());
        assertTrue(refused.body().contains("\\\"017\\\""), refused.body());
        HttpResponse<String> granted = grantedBehindTheCheck(client);
        assertEquals(200, granted.statusCode(), granted.body());

        Session session = new Session();
        session.setSource(new TokenResponse(granted.body()));
        session.setLoggedIn(true);
        ServerObject answer = new ServerCall<ServerObject>(session, new URL(server.url + "/Execute"), null,
                new CommandRequest(new ListMultiFactorAuth()), null, new WeakListenerRegistry()).execute();
        assertEquals(List.of(), ((ListMultiFactorAuth) ((CommandRequest) answer).getCommand()).getCredentials());
        // The task list reads the requests that the server keeps for their display: this one ran at once.
        assertEquals(List.of(), new ServerCall<ServerObject>(session, new URL(server.url + "/Execute"), null, null,
                null, new WeakListenerRegistry()).list());
    }

    /**
     * A client's token is refreshed and revoked through the client; a client that signs in again, as
     * the requester or the add-in may with its registration, takes a second token of its own, and
     * revoking the client ends them both.
     */
    @Test
    void tokenRefreshesAndIsRevokedWithItsClient() throws Exception {
        JSONObject client = registerClient();
        JSONObject first = new JSONObject(grantedBehindTheCheck(client).body());
        HttpResponse<String> second = grantedBehindTheCheck(client);
        assertEquals(200, second.statusCode(), second.body());
        HttpResponse<String> refreshed = token(client, "grant_type", "refresh_token",
                "refresh_token", first.getString("refresh_token"));
        assertEquals(200, refreshed.statusCode(), refreshed.body());
        String access = new JSONObject(refreshed.body()).getString("access_token");
        assertEquals(200, send(to("/rest/v1/oauth/user").header("Authorization", "Bearer " + access)).statusCode());

        String basic = Base64.getEncoder().encodeToString((client.getString("client_id") + ":"
                + client.getString("client_secret")).getBytes(StandardCharsets.UTF_8));
        HttpResponse<String> revoked = send(to("/rest/v1/oauth/token").header("Authorization", "Basic " + basic)
                .header("Content-Type", "application/json").method("DELETE", HttpRequest.BodyPublishers.ofString(
                        new JSONObject().put("token", new JSONObject(second.body()).getString("access_token")).toString())));
        assertEquals(200, revoked.statusCode(), revoked.body());
        for (String ended : List.of(access, new JSONObject(second.body()).getString("access_token"))) {
            assertEquals(401, send(to("/Execute").header("Authorization", "Bearer " + ended)
                    .POST(HttpRequest.BodyPublishers.noBody())).statusCode());
        }
        assertTrue(new JSONObject(send(to("/rest/v1/oauth/certs")).body()).getJSONArray("keys").length() > 0);
    }

    /** A client signed in for one account takes no token for another: its context is the first one's. */
    @Test
    void clientOfOneAccountIsRefusedForAnother() throws Exception {
        Session session = server.signIn();
        server.execute(session, server.accountJob(session, "clerk", "Clerk#2026", "Clerk#2026"));

        JSONObject client = registerClient();
        assertEquals(200, grantedBehindTheCheck(client).statusCode());
        try (AutoCloseable behind = server.behindLicenceCheck()) {
            assertEquals(401, token(client, "grant_type", "password", "username", "clerk", "password", "Clerk#2026",
                    "scope", "webapi").statusCode());
        }
    }

    /** A client_secret_post client sends its credentials in the form body, beside the grant's fields. */
    @Test
    void clientSecretPostClientIsGrantedWithItsCredentialsInTheBody() throws Exception {
        JSONObject client = new JSONObject(send(json("/rest/v1/oauth/client", new JSONObject()
                .put("client_name", "post").put("grant_types", List.of("password")).put("scope", "webapi")
                .put("token_endpoint_auth_method", "client_secret_post"))).body());
        String form = "grant_type=password&scope=webapi&username=" + EmbeddedServer.ACCOUNT + "&password="
                + URLEncoder.encode(EmbeddedServer.PASSWORD, StandardCharsets.UTF_8) + "&client_id="
                + client.getString("client_id") + "&client_secret="
                + URLEncoder.encode(client.getString("client_secret"), StandardCharsets.UTF_8);
        HttpResponse<String> granted;
        try (AutoCloseable behind = server.behindLicenceCheck()) {
            granted = send(to("/rest/v1/oauth/token").header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(form)));
        }
        assertEquals(200, granted.statusCode(), granted.body());
    }

    /** Without a session or a token, a password change is refused as a password check is. */
    @Test
    void passwordChangeOfNobodyIsRefusedAsItsCheckIs() throws Exception {
        HttpResponse<String> check = send(json("/rest/check_password",
                new JSONObject().put("password", EmbeddedServer.PASSWORD)));
        HttpResponse<String> change = send(json("/rest/change_password", new JSONObject()
                .put("oldPassword", EmbeddedServer.PASSWORD).put("newPassword", "second-Admin-2")
                .put("retypedNewPassword", "second-Admin-2")));
        assertEquals(401, check.statusCode(), check.body());
        assertEquals(check.statusCode(), change.statusCode(), change.body());
        assertEquals(check.body(), change.body());
    }

    /**
     * A refusal of /Execute reaches the client as the server writes it, its code and its text: an
     * account whose password its confirmation does not repeat (001, as File > Manage User Accounts
     * sends it).
     */
    @Test
    void refusalReachesTheClientAsItsCodeAndText() throws Exception {
        Session session = server.signIn();
        CreateUserAccountJob job = server.accountJob(session, "newbie", "Abc#12345", "Xyz#98765");
        ServerException refused = assertThrows(ServerException.class, () -> server.execute(session, job));
        assertEquals("001: No message found for message code \"001\".", refused.getMessage());
    }

    @Test
    void addInConnectsAndListsApplications() throws Exception {
        String access = new JSONObject(grantedBehindTheCheck(registerClient()).body()).getString("access_token");
        HttpResponse<String> response = send(to("/AccessRequestServlet").header("Authorization", "Bearer " + access)
                .POST(HttpRequest.BodyPublishers.ofString("API-VERSION=6.2.2.0\nREQUEST=CONNECT\n"
                        + "CONNECTION-TYPE=PIVOT_QUERY\nEND-REQUEST\nREQUEST=RETRIEVE-APPLICATIONS\nEND-REQUEST\n")));
        assertEquals(200, response.statusCode(), response.body());
        assertEquals("BEGIN-RESPONSE\r\nEND-RESPONSE\r\n", response.body());
    }

    /**
     * Behind the licence check, the session sign-in answers its session, under which the session
     * information and the password change answer, as the browser page calls them. A change to a
     * password that the password rule refuses (too short) is refused, and leaves the password as it
     * was.
     */
    @Test
    void sessionSignInAnswersItsSessionBehindTheCheck() throws Exception {
        Session session = server.signIn();
        server.execute(session, server.accountJob(session, "member", "Member#2026", "Member#2026"));
        HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        HttpResponse<String> login;
        try (AutoCloseable behind = server.behindLicenceCheck()) {
            login = browser.send(json("/rest/login", new JSONObject().put("userAccount", "member")
                    .put("password", "Member#2026")).build(), HttpResponse.BodyHandlers.ofString());
        }
        assertEquals(200, login.statusCode(), login.body());
        assertEquals("member", new JSONObject(browser.send(to("/rest/internal_session").build(),
                HttpResponse.BodyHandlers.ofString()).body()).getString("userAccount"));
        HttpResponse<String> tooShort = browser.send(json("/rest/change_password", new JSONObject()
                .put("oldPassword", "Member#2026").put("newPassword", "Mb#1").put("retypedNewPassword", "Mb#1"))
                .build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(400, tooShort.statusCode(), tooShort.body());
        HttpResponse<String> changed = browser.send(json("/rest/change_password", new JSONObject()
                .put("oldPassword", "Member#2026").put("newPassword", "Member#2027").put("retypedNewPassword", "Member#2027"))
                .build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, changed.statusCode(), changed.body());
    }

    /** As the server ships, without use_saml, single sign-on is off: its settings are not managed. */
    @Test
    void singleSignOnSettingsAreNotManagedWithoutSaml() throws Exception {
        assertFalse(server.execute(server.signIn(), new CanManageSettingsCommand()).getResult());
    }

    /**
     * In one program, a second sign-in through the client's sign-in is checked with the account and
     * password that it posts, not answered from the first one's session: a wrong password is refused
     * (051), the right one signs the second account in, and the first sign-in goes on under its own.
     */
    @Test
    void secondSignInInOneProgramIsCheckedWithItsOwnAccount() throws Exception {
        Session session = server.signIn();
        server.execute(session, server.accountJob(session, "second", "Second#2026", "Second#2026"));
        ServerUrlProvider url = new ServerUrlProvider() {
            @Override
            public String getServerUrl() {
                return server.url;
            }
        };
        RemoteCommandBus first = new RemoteCommandBus(url, null);
        RemoteCommandBus second = new RemoteCommandBus(url, null);
        try (AutoCloseable behind = server.behindLicenceCheck()) {
            first.login(UserAccountName.of(EmbeddedServer.ACCOUNT), Password.of(EmbeddedServer.PASSWORD), 0, null,
                    "Contributor", false);
            AuthenticationException refused = assertThrows(AuthenticationException.class, () -> second.login(
                    UserAccountName.of("second"), Password.of("Wrong#2026"), 0, null, "Contributor", false));
            assertTrue(refused.getMessage().contains("051"), refused.getMessage());
            second.login(UserAccountName.of("second"), Password.of("Second#2026"), 0, null, "Contributor", false);
        }
        assertEquals("second", second.getAccountName());
        // the account that the first one adds then is logged (the newest entry) as added by its own account
        first.execute(server.accountJob(session, "third", "Third#2026", "Third#2026"));
        MasterLogEntry newest = first.execute(new RetrieveMasterMaintenanceLogListTask(0, 1)).getLogList().get(0);
        assertEquals(List.of("third", EmbeddedServer.ACCOUNT), List.of(newest.objectLabel, String.valueOf(newest.userAccountName)));
    }
}
