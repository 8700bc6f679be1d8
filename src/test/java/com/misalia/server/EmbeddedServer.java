package com.misalia.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.inject.Injector;
import com.misalia.app.admin.task.CreateUserAccountJob;
import com.misalia.app.admin.task.RetrieveUserAccountListTask;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.domain.core.cache.UserAccountSql;
import com.misalia.app.ledger.model.Role;
import com.misalia.app.ledger.model.RoleSet;
import com.misalia.basis.account.Password;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.server.CommandRequest;
import com.misalia.basis.server.ConnectionSource;
import com.misalia.basis.server.ServerCommand;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.client.Session;
import com.misalia.client.WeakListenerRegistry;
import com.misalia.oauth.TokenResponse;
import com.misalia.transfer.ServerCall;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import org.eclipse.jetty.plus.jndi.EnvEntry;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The server's web application in an embedded Jetty, as the README's command runs it: the webapp
 * folder under /fusionplace, its JNDI settings in java:comp/env, on a free port of this machine and
 * an H2 database in a new folder under target/. Its one account is the first administrator, added
 * with the insert that the domain's UserAccountSql writes.
 */
public final class EmbeddedServer implements AutoCloseable {

    public static final String ACCOUNT = "admin";
    public static final String PASSWORD = "first-Admin-1";

    private final Server server;

    /** The server's base URL, the context path included. */
    public final String url;

    private EmbeddedServer(Server server, String url) {
        this.server = server;
        this.url = url;
    }

    public static EmbeddedServer start() throws Exception {
        return start(Map.of());
    }

    /**
     * @param settings JNDI settings of java:comp/env, by name (fusionplace/...)
     */
    public static EmbeddedServer start(Map<String, Object> settings) throws Exception {
        System.setProperty("misalia.h2.folder",
                new File("target/server-test/" + UUID.randomUUID()).getAbsolutePath());
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("localhost");
        connector.setPort(0);
        server.addConnector(connector);
        WebAppContext webapp = new WebAppContext("src/main/webapp", "/fusionplace");
        webapp.setParentLoaderPriority(true);
        webapp.setConfigurationClasses(new String[] {
                "org.eclipse.jetty.webapp.WebInfConfiguration", "org.eclipse.jetty.webapp.WebXmlConfiguration",
                "org.eclipse.jetty.webapp.MetaInfConfiguration", "org.eclipse.jetty.webapp.FragmentConfiguration",
                "org.eclipse.jetty.plus.webapp.EnvConfiguration", "org.eclipse.jetty.plus.webapp.PlusConfiguration",
                "org.eclipse.jetty.webapp.JettyWebXmlConfiguration" });
        webapp.setThrowUnavailableOnStartupException(true);
        for (Map.Entry<String, Object> setting : settings.entrySet()) {
            new EnvEntry(webapp, setting.getKey(), setting.getValue(), true);
        }
        server.setHandler(webapp);
        server.start();
        Injector injector = (Injector) webapp.getServletContext().getAttribute(Injector.class.getName());
        try (Connection connection = injector.getInstance(ConnectionSource.class).getConnection();
                Statement statement = connection.createStatement()) {
            statement.execute(UserAccountSql.createInsertSql(ACCOUNT, PASSWORD));
        }
        return new EmbeddedServer(server, "http://localhost:" + connector.getLocalPort() + "/fusionplace");
    }

    /**
     * Stands in for the licence check of this JVM's server until closed: the service locator, which
     * the sign-in asks for the master service, answers one whose validateFusionPlace passes and which
     * leaves the rest to the server's own. A test begins behind the check with this call; the
     * server's code and its settings stay as they ship.
     */
    public AutoCloseable behindLicenceCheck() throws Exception {
        final Field field = ServiceLocator.class.getDeclaredField("injector");
        field.setAccessible(true);
        final Injector injector = (Injector) field.get(null);
        final MasterService master = injector.getInstance(MasterService.class);
        final ClassLoader loader = getClass().getClassLoader();
        final Object passed = Proxy.newProxyInstance(loader, new Class<?>[] {MasterService.class},
                (proxy, method, args) -> method.getName().equals("validateFusionPlace") ? null : call(method, master, args));
        field.set(null, Proxy.newProxyInstance(loader, new Class<?>[] {Injector.class},
                (proxy, method, args) -> args != null && args[0] == MasterService.class ? passed : call(method, injector, args)));
        return () -> field.set(null, injector);
    }

    private static Object call(final Method method, final Object target, final Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * A client session under a token of the web API's password grant, as the requester takes it,
     * granted behind the licence check.
     */
    public Session signIn() throws Exception {
        final HttpClient http = HttpClient.newHttpClient();
        final JSONObject client = new JSONObject(http.send(HttpRequest.newBuilder(URI.create(url + "/rest/v1/oauth/client"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(new JSONObject()
                        .put("client_name", "test").put("grant_types", List.of("password")).put("scope", "webapi").toString()))
                .build(), HttpResponse.BodyHandlers.ofString()).body());
        final String basic = Base64.getEncoder().encodeToString((client.getString("client_id") + ":"
                + client.getString("client_secret")).getBytes(StandardCharsets.UTF_8));
        final HttpResponse<String> granted;
        try (AutoCloseable behind = behindLicenceCheck()) {
            granted = http.send(HttpRequest.newBuilder(URI.create(url + "/rest/v1/oauth/token"))
                    .header("Authorization", "Basic " + basic).header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString("grant_type=password&scope=webapi&username=" + ACCOUNT
                            + "&password=" + URLEncoder.encode(PASSWORD, StandardCharsets.UTF_8)))
                    .build(), HttpResponse.BodyHandlers.ofString());
        }
        assertEquals(200, granted.statusCode(), granted.body());
        final Session session = new Session();
        session.setSource(new TokenResponse(granted.body()));
        session.setLoggedIn(true);
        return session;
    }

    /** Adds an account of the ADMINISTRATOR role, posting the program's own command under the session. */
    public void addAdministrator(final Session session, final String name, final String password) throws Exception {
        final CreateUserAccountJob account = accountJob(session, name, password, password);
        account.setAccessLevel(RoleSet.NONE.withRole(Role.ADMINISTRATOR, true));
        execute(session, account);
    }

    /** A new account as the Manager's File > Manage User Accounts sends it, with its password typed twice. */
    public CreateUserAccountJob accountJob(final Session session, final String name, final String password,
            final String retyped) throws Exception {
        final RetrieveUserAccountListTask accounts = execute(session, new RetrieveUserAccountListTask());
        final CreateUserAccountJob account = new CreateUserAccountJob(accounts.getPublicKey(), accounts.getLocales());
        account.setRole(UserAccountName.of(name));
        account.setLocalizedName(LocalizedString.parse("en;" + name));
        account.setPassword(Password.of(password));
        account.setPasswordConfirmation(Password.of(retyped));
        return account;
    }

    /** Posts the command to /Execute under the session and gives it back as the server filled it. */
    @SuppressWarnings("unchecked")
    public <T extends ServerCommand> T execute(final Session session, final T command) throws Exception {
        final CommandRequest answer = new ServerCall<>(session, new URL(url + "/Execute"), null,
                new CommandRequest(command), null, new WeakListenerRegistry()).execute();
        return (T) answer.getCommand();
    }

    @Override
    public void close() throws Exception {
        server.stop();
    }
}
