package com.misalia.app.domain.core.persistence;

import com.misalia.basis.label.UuidValue;
import com.misalia.basis.persistence.UpgradeStep;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The head of both upgrade chains. An empty database gets the tables of the current schema from
 * schema.sql beside this class and its one system record, and then stands at the version that the
 * chains end at, so that every step of the chain passes it by. A database that already holds its
 * tables is handed to the chain as it is.
 */
final class BaseSchemaMigration extends MigrationStep {

    /**
     * The version that the last step of SchemaMigration and of SqlMigration leads to.
     */
    static final String CURRENT_VERSION = "S135";

    private static final String SCHEMA_RESOURCE = "schema.sql";

    /**
     * The system record of a new system: no system information (so no licence), the default
     * locales, no application list filtering and no label constraints.
     */
    private static final String INSERT_SYSTEM = "INSERT INTO wtm.FP_SYSTEM(ID,VERSION,GENERATION,"
            + "FILTER_APPLICATIONS_BY_PARTICIPANT_AUTHORITY,FILTER_APPLICATIONS_BY_APPLICATION_AUTHORITY)"
            + " VALUES(?,?,?,?,?)";

    private final UpgradeStep chain;

    BaseSchemaMigration(final UpgradeStep chain) {
        super(null, CURRENT_VERSION, chain);
        this.chain = chain;
    }

    @Override
    public void initialize(final Connection connection) {
        chain.initialize(connection);
    }

    @Override
    public UpgradeStep execute(final Connection connection, final boolean report) throws SQLException {
        // The version table stands in the schema, so the schema comes first.
        executeStatements(connection, new String[] {"CREATE SCHEMA IF NOT EXISTS wtm"});
        if (hasTables(connection)) {
            return chain;
        }
        return super.execute(connection, report);
    }

    @Override
    UpgradeStep migrate(final Connection connection) throws SQLException {
        executeStatements(connection, readStatements());
        try (PreparedStatement statement = connection.prepareStatement(INSERT_SYSTEM)) {
            statement.setBytes(1, new UuidValue(UUID.randomUUID()).toBytes());
            statement.setInt(2, 0);
            statement.setInt(3, 0);
            statement.setBoolean(4, false);
            statement.setBoolean(5, false);
            statement.executeUpdate();
        }
        return chain;
    }

    /**
     * H2 keeps unquoted names in upper case, PostgreSQL in lower case.
     */
    private static boolean hasTables(final Connection connection) throws SQLException {
        final DatabaseMetaData metaData = connection.getMetaData();
        for (String[] name : new String[][] {{"WTM", "USER_ACCOUNT"}, {"wtm", "user_account"}}) {
            try (ResultSet tables = metaData.getTables(null, name[0], name[1], null)) {
                if (tables.next()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The statements of the script, split at ';'; lines that start with "--" are comments.
     */
    private static String[] readStatements() {
        final String text;
        try (InputStream in = BaseSchemaMigration.class.getResourceAsStream(SCHEMA_RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("Missing resource " + SCHEMA_RESOURCE);
            }
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        final StringBuilder script = new StringBuilder();
        for (String line : text.split("\n")) {
            if (!line.trim().startsWith("--")) {
                script.append(line).append('\n');
            }
        }
        final List<String> statements = new ArrayList<>();
        for (String statement : script.toString().split(";")) {
            if (!statement.trim().isEmpty()) {
                statements.add(statement.trim());
            }
        }
        return statements.toArray(new String[0]);
    }
}
