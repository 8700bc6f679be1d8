package com.misalia.basis.persistence;

import com.misalia.basis.blob.SessionLifecycle;

import javax.inject.Inject;

/**
 * Runs plain SQL statements on the current thread's database session.
 */
public class SqlExecutor {

    private final SessionLifecycle sessions;

    @Inject
    public SqlExecutor(final SessionLifecycle sessions) {
        this.sessions = sessions;
    }

    public void execute(final SqlStatement statement) {
        statement.execute(sessions.requireSession());
    }
}
