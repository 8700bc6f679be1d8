package com.misalia.server.persistence;

import com.misalia.basis.database.DatabaseSupport;

/**
 * The external SQL database (PostgreSQL): pg_stat_activity lists the connections to each database
 * with their state.
 */
public class AlternativeDatabaseSupport implements DatabaseSupport {

    @Override
    public String getConnectionCountQuery() {
        return "SELECT COUNT(*) FILTER (WHERE state = 'active'), COUNT(*) FILTER (WHERE state = 'idle')"
                + " FROM pg_stat_activity WHERE datname = current_database()";
    }
}
