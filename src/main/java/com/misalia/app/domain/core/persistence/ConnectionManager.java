package com.misalia.app.domain.core.persistence;

import com.misalia.basis.data.Dbms;
import com.misalia.basis.server.ConnectionSource;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Opens the connections to the database of the configured kind. H2 is embedded: its files stand
 * in the folder that the system property misalia.h2.folder names (the folder data under the
 * user's home by default), and an empty folder gets a new database on the first connection. SQL
 * is an external PostgreSQL database, named by the system properties misalia.sql.url,
 * misalia.sql.user and misalia.sql.password.
 */
@Singleton
public class ConnectionManager implements ConnectionSource {

    private final Dbms dbms;

    @Inject
    public ConnectionManager(@Named("persistence.dbms") final Dbms dbms) {
        this.dbms = dbms;
    }

    @Override
    public String getUrl() {
        if (dbms == Dbms.SQL) {
            return System.getProperty("misalia.sql.url", "jdbc:postgresql://localhost:5432/misalia");
        }
        final File folder = new File(System.getProperty("misalia.h2.folder",
                new File(System.getProperty("user.home"), "data").getPath()));
        folder.mkdirs();
        return "jdbc:h2:file:" + new File(folder, "misalia").getAbsolutePath() + ";INIT=CREATE SCHEMA IF NOT EXISTS WTM";
    }

    @Override
    public Connection getConnection() throws SQLException {
        if (dbms == Dbms.SQL) {
            return DriverManager.getConnection(getUrl(), System.getProperty("misalia.sql.user", "misalia"),
                    System.getProperty("misalia.sql.password", ""));
        }
        return DriverManager.getConnection(getUrl(), "sa", "");
    }
}
