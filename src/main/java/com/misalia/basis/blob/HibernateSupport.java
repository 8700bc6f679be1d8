/*
 * Static helpers for Hibernate sessions and errors: closing a session or rolling back a
 * transaction while swallowing any exception, and testing whether a failure has a database error
 * in its cause chain. They also map Hibernate and JDBC exceptions to the module's failure types.
 * translate tests the exception's type in a fixed order. translateSql turns two SQL states into
 * RetryableException and any other SQLException into a BlobException. Callers throw the returned
 * exception themselves.
 */
package com.misalia.basis.blob;

import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.MessageFailure;
import com.misalia.basis.util.logging.TraceLogger;

import java.sql.SQLException;

import org.hibernate.CallbackException;
import org.hibernate.HibernateException;
import org.hibernate.JDBCException;
import org.hibernate.ObjectNotFoundException;
import org.hibernate.Session;
import org.hibernate.StaleObjectStateException;
import org.hibernate.Transaction;
import org.hibernate.classic.ValidationFailure;
import org.hibernate.exception.JDBCConnectionException;

public final class HibernateSupport {

    private static TraceLogger log = new TraceLogger( HibernateSupport.class );

    private HibernateSupport() {
    }

    static void closeSessionQuietly(
            Session session ) {
        if ( null == session ) {
            return;
        }
        // An already closed session is skipped rather than closed again.
        if ( !session.isOpen() ) {
            return;
        }
        try {
            session.close();
        } catch ( Exception jhsEx ) {
            log.trace( "Error closing Hibernate session!!" );
        }
    }

    static void rollbackQuietly(
            Transaction tx ) {
        if ( null == tx ) {
            return;
        }
        try {
            // A transaction already committed or rolled back is left alone, so cleanup code can
            // call this on either path.
            if ( tx.wasCommitted() ) {
                return;
            }
            if ( tx.wasRolledBack() ) {
                return;
            }
            tx.rollback();
        } catch ( Exception srEx ) {
            log.trace( "Error rolling back Hibernate transaction!!" );
        }
    }

    /**
     * Translates Hibernate and JDBC exceptions to subclasses of MessageFailure
     * and MessageException. Returned value should be thrown to the caller.
     * 
     * @param ex
     *            Original exception.
     * @param loadedClass
     *            Class involved in the failed operation, may be null.
     * @return A MessageFailure or MessageException to be thrown.
     * @see #translateSql
     */
    public static RuntimeException translate(
            Throwable ex,
            Class loadedClass ) {
        // Order matters: SQLException is tested first, and the specific Hibernate subclasses come
        // before the general HibernateException branch.
        if ( ex instanceof SQLException ) {
            return translateSql( (SQLException) ex, loadedClass );
        }
        if ( ex instanceof ValidationFailure ) {
            // The cause is cast without a check, so a ValidationFailure must wrap an
            // AggregateFailure, as VersionedEntity.validate builds it.
            return (AggregateFailure) ex.getCause();
        }
        if ( ex instanceof AggregateFailure ) {
            return (AggregateFailure) ex;
        }
        if ( ex instanceof StaleObjectStateException ) {
            return new StaleStateException( (StaleObjectStateException) ex );
        }
        if ( ex instanceof CallbackException ) {
            // Likewise the cause of a CallbackException must be a CallbackFailure, or the cast
            // throws ClassCastException.
            return (CallbackFailure) ex.getCause();
        }
        if ( ex instanceof ObjectNotFoundException ) {
            ObjectNotFoundException onfEx = (ObjectNotFoundException) ex;
            // The entity name goes where notFound expects a class name; if it does not load as a
            // class, it is reported as given.
            return BlobException.notFound( onfEx.getEntityName() );
        }
        if ( ex instanceof HibernateException ) {
            // JDBCConnectionException is a kind of JDBCException, so this test must come first;
            // connection failures therefore never become RetryableException.
            if ( ex instanceof JDBCConnectionException ) {
                JDBCConnectionException jcEx = (JDBCConnectionException) ex;
                return BlobException.fromSqlState( jcEx.getSQLException(),
                        loadedClass );
            }
            if ( ex instanceof JDBCException ) {
                JDBCException jEx = (JDBCException) ex;
                return translateSql( jEx.getSQLException(), loadedClass );
            }
            ex.printStackTrace();
            return new BlobException( ex, loadedClass );
        }
        if ( ex instanceof MessageFailure ) {
            return (MessageFailure) ex;
        }
        if ( ex instanceof MessageException ) {
            return (MessageException) ex;
        }
        ex.printStackTrace();
        return new BlobException( ex, loadedClass );
    }

    /**
     * Walks the whole cause chain, so a RuntimeException wrapping an SQLException counts; a null
     * argument returns false.
     */
    public static boolean isDatabaseError( Throwable ex ) {
        Throwable cause = ex;
        while ( cause != null ) {
            if ( cause instanceof SQLException
                    || cause instanceof HibernateException ) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Translates SQLException to subclasses of MessageFailure and
     * MessageException. Objects returned by this method should be thrown to the
     * caller.
     * 
     * @param ex
     *            Original SQLException thrown by JDBC subsystem.
     * @return A MessageFailure or MessageException to be thrown.
     * @see #translate
     */
    private static BlobException translateSql(
            SQLException ex,
            Class clazz ) {
        // Timeouts and serialization failures can be retried
        if ( "HYT00".equals( ex.getSQLState() ) ) {
            // The string constant is compared with equals, so a null SQL state matches neither
            // test and falls through to fromSql.
            return new RetryableException();
        }
        if ( "40001".equals( ex.getSQLState() ) ) {
            return new RetryableException();
        }
        return BlobException.fromSql( ex, clazz );
    }
}
