package com.misalia.basis.persistence;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * One step of a database schema upgrade. The steps form a chain: each execute returns the step
 * to run next, or null at the end.
 */
public interface UpgradeStep {

    /**
     * Prepares the connection before the chain runs; called on the first step only.
     */
    void initialize(Connection connection);

    /**
     * Runs this step where the database stands at its version and returns the step that follows.
     *
     * @param report whether to log the steps that run
     */
    UpgradeStep execute(Connection connection, boolean report) throws SQLException;
}
