package com.misalia.server;

import com.google.inject.Injector;
import com.misalia.app.domain.core.cache.UserAccountSql;
import com.misalia.basis.server.ConnectionSource;

import java.io.File;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Map;
import java.util.UUID;

import org.eclipse.jetty.plus.jndi.EnvEntry;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The server's web application in an embedded Jetty, as the README's command runs it: 024's webapp
 * folder under /fusionplace, its JNDI settings in java:comp/env, on a free port of this machine and
 * an H2 database in a new folder under target/. Its one account is the first administrator, added
 * with the insert that 013's UserAccountSql writes.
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
        WebAppContext webapp = new WebAppContext("024_server/src/main/webapp", "/fusionplace");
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

    @Override
    public void close() throws Exception {
        server.stop();
    }
}
