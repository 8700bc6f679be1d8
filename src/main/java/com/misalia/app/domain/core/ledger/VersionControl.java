/*
 * Per-application row of generation counters, each exposed as a CounterSnapshot whose accessor
 * reads and writes one field of the instance it was built with. Static lookups find the row by
 * application id with a query and remember its reference in a process-wide map. After that they
 * load the entity through the session by that reference, so the query runs only on the first
 * lookup for each application.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.util.codec.CounterSnapshot;

import java.util.HashMap;
import java.util.Map;

/**
 * One row per application holding its version counters. Each static accessor loads that row and
 * returns a CounterSnapshot bound to it.
 */
public class VersionControl extends VersionControlEntity {

  /**
   * Process-wide map shared by all threads, guarded by synchronized(cache) in cachedVersion and
   * never cleared by any method here.
   */
  private static final Map<ApplicationId, BlobReference> cache
    = new HashMap<>();
  /**
   * Query with one positional parameter bound to the application id; both findByApplicationId and
   * deleteByApplicationId use it.
   */
  private static final String findQuery =
    "FROM x IN CLASS "
    + VersionControl.class.getName()
    + " WHERE x.applicationId = ?";

  static VersionControl findByApplicationId(final ApplicationId applicationId) {
    final VersionControl version = (VersionControl) session()
      .findUniqueWithParam(findQuery, applicationId, AuthorityFile.class);
    // A missing row raises IllegalArgumentException instead of returning null, so the counter
    // methods never hand out a snapshot without a row behind it.
    if (version == null) {
      throw new IllegalArgumentException("VersionControl not found."
        + " applicationId=[" + applicationId + "].");
    }
    return version;
  }

  static void deleteByApplicationId(final ApplicationId applicationId) {
    session().deleteWithParam(findQuery, applicationId, AuthorityFile.class);
  }

  /**
   * Holding the lock across the lookup and the put means two threads asking for the same uncached
   * application run the query once, and the second reads the first one's result.
   */
  private static BlobReference cachedVersion(final ApplicationId applicationId) {
    synchronized (cache) {
      BlobReference version = cache.get(applicationId);
      if (version == null) {
        version = findByApplicationId(applicationId)
          .getIdAlias();
        cache.put(applicationId, version);
      }
      return version;
    }
  }

  /**
   * Each counter call loads the entity again through the session, using the cached reference.
   */
  private static VersionControl load(final ApplicationId applicationId) {
    return session().loadEntity(VersionControl.class, cachedVersion(applicationId));
  }

  /**
   * Field initializers give each instance its own accessors bound to this, so a CounterSnapshot writes
   * back to the row it came from.
   */
  private CounterSnapshot majorVersion = new CounterSnapshot(new FirstCounterAccessor(this));

  /**
   * Returns the snapshot of the freshly loaded instance; its FirstCounterAccessor is bound to that
   * instance, so a set writes that row's metadata generation.
   */
  static CounterSnapshot majorVersionCounter(final ApplicationId applicationId) {
    return load(applicationId).majorVersion;
  }

  private CounterSnapshot minorVersion = new CounterSnapshot(new SecondCounterAccessor(this));

  /**
   * minorVersion is tied to the scenario generation through SecondCounterAccessor.
   */
  static CounterSnapshot minorVersionCounter(final ApplicationId applicationId) {
    return load(applicationId).minorVersion;
  }

  private CounterSnapshot patchVersion = new CounterSnapshot(new ThirdCounterAccessor(this));

  /**
   * patchVersion is tied to the fiscal year generation through ThirdCounterAccessor.
   */
  static CounterSnapshot patchVersionCounter(final ApplicationId applicationId) {
    return load(applicationId).patchVersion;
  }

  private CounterSnapshot buildNumber = new CounterSnapshot(new FourthCounterAccessor(this));

  static CounterSnapshot buildCounter(final ApplicationId applicationId) {
    return load(applicationId).revision;
  }

  private CounterSnapshot revision = new CounterSnapshot(new FifthCounterAccessor(this));

  static CounterSnapshot revisionCounter(final ApplicationId applicationId) {
    return load(applicationId).buildNumber;
  }

  private CounterSnapshot draftCount = new CounterSnapshot(new SixthCounterAccessor(this));

  /**
   * draftCount is tied to the access permission type generation through SixthCounterAccessor.
   */
  static CounterSnapshot draftCounter(final ApplicationId applicationId) {
    return load(applicationId).draftCount;
  }

  private CounterSnapshot publishCount = new CounterSnapshot(new SeventhCounterAccessor(this));

  /**
   * publishCount is tied to the ledger open status generation through SeventhCounterAccessor.
   */
  static CounterSnapshot publishCounter(final ApplicationId applicationId) {
    return load(applicationId).publishCount;
  }

  private CounterSnapshot archiveCount = new CounterSnapshot(new EighthCounterAccessor(this));

  /**
   * archiveCount is tied to the ledger edition generation through EighthCounterAccessor.
   */
  static CounterSnapshot archiveCounter(final ApplicationId applicationId) {
    return load(applicationId).archiveCount;
  }

  private CounterSnapshot rollbackCount = new CounterSnapshot(new NinthCounterAccessor(this));

  /**
   * rollbackCount is tied to the core data generation through NinthCounterAccessor.
   */
  static CounterSnapshot rollbackCounter(final ApplicationId applicationId) {
    return load(applicationId).rollbackCount;
  }
}
