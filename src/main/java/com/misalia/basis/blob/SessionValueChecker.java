package com.misalia.basis.blob;

import com.misalia.basis.validation.ValueChecker;

import java.io.Serializable;

import org.hibernate.HibernateException;

/**
 * A value is valid when the session finds an entity of the declared type under it as id.
 */
final class SessionValueChecker implements ValueChecker {

    private final DbSession session;

    SessionValueChecker( DbSession session ) {
        this.session = session;
    }

    @Override
    public boolean isValid( Class valueType, Serializable value ) {
        try {
            return session.hibernateSession.get( valueType, value ) != null;
        } catch ( HibernateException ex ) {
            throw HibernateSupport.translate( ex, getClass() );
        }
    }
}
