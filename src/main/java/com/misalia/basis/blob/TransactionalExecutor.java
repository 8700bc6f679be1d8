package com.misalia.basis.blob;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.misalia.basis.message.MessageLogger;

/**
 * Executes a <code>SessionWork</code> instance.
 *
 */
// Guice
@Singleton
public class TransactionalExecutor implements SessionRunner {

    /**
     * Messages are logged under DbSession's class.
     */
    private static final Class sessionClass = DbSession.class;
    private static final MessageLogger LOGGER = new MessageLogger(sessionClass, BlobMessages.log);

    // Guice
    private final SessionLifecycle sessionProvider;

    @Inject
    public TransactionalExecutor(SessionLifecycle sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    /**
     * Creates a new <code>DbSession</code>, executes <code>work</code>, and,
     * finally, releases all resources bound to the <code>DbSession</code>
     * instance.
     *
     * <p><code>work.execute(session)</code> is invoked with a session that has
     * an active transaction around <code>work.execute(session)</code>.</p>
     *
     * @param work The <code>SessionWork</code> instance to perform.
     */
    @Override
    public void runWork(SessionWork work) {
        DbSession session = null;
        try {
            session = sessionProvider.openSession();

            // turn off auto-commit
            try {
                // Auto-commit must be off first: otherwise beginTransaction starts no transaction
                // and the work runs without one.
                session.getConnection().setAutoCommit(false);
            } catch (SQLException ex) {
                ex.printStackTrace();
                throw new RuntimeException(ex);
            }

            // begin the transaction
            session.beginTransaction();
            LOGGER.debug("010");
            work.execute(session);
            LOGGER.debug("011");
            session.commitTransaction();
            LOGGER.debug("012");

        } catch (RuntimeException ex) {
            // Rolls back only if a transaction is still set. commitTransaction's finally block
            // already clears it, so a commit failure skips this step.
            if (session != null && session.isTransactionActive()) {
                session.rollbackTransaction();
            }
            ex.printStackTrace();
            LOGGER.debug("013");
            throw ex;

        } catch (Error ex) {
            if (session != null && session.isTransactionActive()) {
                session.rollbackTransaction();
            }
            ex.printStackTrace();
            LOGGER.debug("013");
            throw ex;

        } finally {
            if (session != null) {
                // Always runs, on success too. releaseResources rolls back anything still open and
                // closes the session.
                session.releaseResources();
            }
        }
    }

}
