package com.misalia.app.domain.core.cache;

import com.misalia.app.api.core.account.CounterService;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.persistence.SqlExecutor;
import com.misalia.basis.persistence.SqlStatement;

import javax.inject.Inject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Records and counts the updates of user accounts.
 */
public class UserAccountCounter implements CounterService {

  /**
   * Executes plain SQL statements.
   */
  @Inject
  static SqlExecutor sqlExecutor;

  /**
   * Reference to the database objects.
   */
  @Inject
  static SessionLifecycle sessionProvider;

  /**
   * Logger Category.
   */
  private static final Class type =
      UserAccountCounter.class;

  /**
   * Simple logging.
   */
  private static final Log log =
      LogFactory.getLog(type);

  /**
   * Counts object updates.
   */
  private static final String COUNT_QUERY =
      "SELECT "
          + "COUNT(x.id)"
          + " "
          + "FROM x IN CLASS " + CounterUpdate.class.getName();

  /**
   * SQL statement to reset counter of modification.
   */
  private static final String TRUNCATE_SQL =
      "TRUNCATE TABLE "
          + "WTM.USER_ACCOUNT_UPDATE_COUNTER";

  /**
   * Stores a new update record.
   */
  public static void recordUpdate() {
    // One row per update, stamped with the current time and flushed at once so a following count
    // sees it.
    final CounterUpdate update =
        new CounterUpdate();
    update.setRegisteredAt(
        new TimestampValue(System.currentTimeMillis()));
    getSession()
        .saveEntity(update);
    getSession()
        .flushSession();
  }

  /**
   * Counts the stored update records.
   */
  public static int countUpdates() {
    // The Long from COUNT is narrowed to int.
    return (int) ((Long) getSession()
        .findUnique(COUNT_QUERY))
        .longValue();
  }

  /**
   * Deletes every update record by plain SQL, not through the session; counters not yet set will
   * then read zero.
   */
  public static void truncateCounter() {
    log.info("Cleaning up the temporary data from database...");
    sqlExecutor.execute(new SqlStatement(TRUNCATE_SQL));
    log.info("The cleanup of the database is successfully completed.");
  }

  /**
   * All reads and writes use the provider's current session, the same one PageCache.getCounter()
   * uses.
   */
  private static DbSession getSession() {
    return sessionProvider.requireSession();
  }
}
