package com.misalia.server.persistence;

import com.misalia.basis.database.DatabaseSupport;

/**
 * The embedded H2 database: its sessions are listed in INFORMATION_SCHEMA.SESSIONS, and a session
 * that runs a statement shows it there.
 */
public class StandardDatabaseSupport implements DatabaseSupport {

    @Override
    public String getConnectionCountQuery() {
        return "SELECT COUNT(CASE WHEN STATEMENT IS NOT NULL THEN 1 END),"
                + " COUNT(CASE WHEN STATEMENT IS NULL THEN 1 END)"
                + " FROM INFORMATION_SCHEMA.SESSIONS";
    }
}
