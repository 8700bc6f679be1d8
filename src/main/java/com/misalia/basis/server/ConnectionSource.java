package com.misalia.basis.server;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Opens connections to the server's database, the one that the configured database kind names.
 */
public interface ConnectionSource {

    /**
     * @return the JDBC URL of the database
     */
    String getUrl();

    /**
     * @return a new connection to the database; the caller closes it
     */
    Connection getConnection() throws SQLException;
}
