package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.util.lang.Counter;

import java.util.HashMap;
import java.util.Map;

/**
 * One row per application holding its version counters. Each static accessor loads that row and
 * returns a Counter bound to it.
 */
public class VersionControl extends VersionControlEntity {

  /**
   * Application id to row id alias, shared by every caller in the process. Entries are never
   * removed here, including by deleteByApplicationId.
   */
  private static final Map<ApplicationId, BlobReference> cache
    = new HashMap<>();
  private static final String findQuery =
    "FROM x IN CLASS "
    + VersionControl.class.getName()
    + " WHERE x.applicationId = ?";

  /**
   * Throws IllegalArgumentException when the application has no row, rather than returning null.
   */
  static VersionControl findByApplicationId(final ApplicationId applicationId) {
    final VersionControl version = (VersionControl) session()
      .findUnique(findQuery, applicationId, AuthorityFile.class);
    if (version == null) {
      throw new IllegalArgumentException("VersionControl not found."
        + " applicationId=[" + applicationId + "].");
    }
    return version;
  }

  static void deleteByApplicationId(final ApplicationId applicationId) {
    session().deleteAll(findQuery, applicationId, AuthorityFile.class);
  }

  private static BlobReference cachedVersion(final ApplicationId applicationId) {
    // The lookup and the put run under one lock, so concurrent callers query at most once per
    // application. The query runs while the lock is held.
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
   * Loads by the cached alias, so only the first call per application runs findQuery.
   */
  private static VersionControl load(final ApplicationId applicationId) {
    return (VersionControl) session().load(VersionControl.class, cachedVersion(applicationId));
  }

  /**
   * Field initializers give each instance its own accessors bound to this, so a Counter writes
   * back to the row it came from.
   */
  private Counter majorVersion = new Counter(new FirstCounterAccessor(this));

  static Counter majorVersionCounter(final ApplicationId applicationId) {
    return load(applicationId).majorVersion;
  }

  private Counter minorVersion = new Counter(new SecondCounterAccessor(this));

  static Counter minorVersionCounter(final ApplicationId applicationId) {
    return load(applicationId).minorVersion;
  }

  private Counter patchVersion = new Counter(new ThirdCounterAccessor(this));

  static Counter patchVersionCounter(final ApplicationId applicationId) {
    return load(applicationId).patchVersion;
  }

  private Counter buildNumber = new Counter(new FourthCounterAccessor(this));

  static Counter buildCounter(final ApplicationId applicationId) {
    return load(applicationId).revision;
  }

  private Counter revision = new Counter(new FifthCounterAccessor(this));

  static Counter revisionCounter(final ApplicationId applicationId) {
    return load(applicationId).buildNumber;
  }

  private Counter draftCount = new Counter(new SixthCounterAccessor(this));

  static Counter draftCounter(final ApplicationId applicationId) {
    return load(applicationId).draftCount;
  }

  private Counter publishCount = new Counter(new SeventhCounterAccessor(this));

  static Counter publishCounter(final ApplicationId applicationId) {
    return load(applicationId).publishCount;
  }

  private Counter archiveCount = new Counter(new EighthCounterAccessor(this));

  static Counter archiveCounter(final ApplicationId applicationId) {
    return load(applicationId).archiveCount;
  }

  private Counter rollbackCount = new Counter(new NinthCounterAccessor(this));

  static Counter rollbackCounter(final ApplicationId applicationId) {
    return load(applicationId).rollbackCount;
  }
}
