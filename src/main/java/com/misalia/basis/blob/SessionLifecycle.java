package com.misalia.basis.blob;

import com.misalia.basis.service.Service;

import java.util.Optional;

public interface SessionLifecycle extends Service {

    /**
     * Finds the current session if any.
     * 
     * @return Current session if there is one bound, empty otherwise.
     */
    Optional<DbSession> findSession();

    /**
     * Returns the current session.
     *
     * @return Current session.
     */
    DbSession requireSession();

     /**
      * Statically injected into VersionedEntity, SessionEntityLoader and ServiceLocator, which
      * reach the current session through it.
      */
     boolean isActive();
     DbSession openSession( );
     void bindSession( DbSession session );
     void closeSession( );
     int nestingDepth();
}
