package com.misalia.app.domain.core.persistence;

import com.misalia.basis.server.ConnectionSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import javax.inject.Inject;

import org.hibernate.connection.ConnectionProvider;

/**
 * Hands Hibernate the connections of the configured database (hibernate.cfg.xml names this class
 * as its connection provider); PersistenceModule fills the connection source.
 */
public class HibernateConnections implements ConnectionProvider {

    @Inject
    static ConnectionSource connections;

    @Override
    public void configure(final Properties properties) {
    }

    @Override
    public Connection getConnection() throws SQLException {
        return connections.getConnection();
    }

    @Override
    public void closeConnection(final Connection connection) throws SQLException {
        connection.close();
    }

    @Override
    public void close() {
    }

    @Override
    public boolean supportsAggressiveRelease() {
        return false;
    }
}
