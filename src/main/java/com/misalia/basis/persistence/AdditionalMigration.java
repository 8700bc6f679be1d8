package com.misalia.basis.persistence;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A migration that runs after the schema upgrade chain, in passes.
 */
public interface AdditionalMigration {

    /**
     * Runs one pass.
     *
     * @param report whether to log the pass
     * @return true while another pass is needed
     */
    boolean execute(Connection connection, boolean report) throws SQLException;
}
