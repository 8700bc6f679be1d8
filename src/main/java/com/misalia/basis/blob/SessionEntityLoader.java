package com.misalia.basis.blob;

import java.io.Serializable;

import javax.inject.Inject;

/**
 * <code>SessionEntityLoader</code> is a simple class allowing users to load
 * persistent entity
 * instances from database.
 */
public class SessionEntityLoader {

    @Inject
    static SessionLifecycle sessionLifecycle;

    private static DbSession currentSession() {
        return sessionLifecycle.requireSession();
    }

    /**
     * Find entity record in the database with specified primary key.
     */
    public static <T extends PersistentEntity> T findById(
            Class<T> cls, Serializable id ) {
        // Throws IllegalStateException when there is no session or no active transaction. This
        // happens before anything is loaded.
        T entity = null;
        DbSession session = currentSession();
        if ( session == null ) {
            throw new IllegalStateException( "Session is not set." );
        }
        if ( !session.isTransactionActive() ) {
            throw new IllegalStateException( "Transaction not active." );
        }
        entity = session.loadEntity( cls, id );
        return entity;
    }

}
