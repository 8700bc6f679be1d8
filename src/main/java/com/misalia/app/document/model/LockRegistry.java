/*
 * Locks are created on first request and kept in a static HashMap with no removal, so the map
 * grows with each new PageId. The read and write locks for one id come from the same lock, so a
 * writer excludes readers.
 */
package com.misalia.app.document.model;

import java.util.HashMap;

import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Hands out one fair read/write lock per {@link PageId}.
 */
public final class LockRegistry
{
  private static final Map < PageId, ReadWriteLock > locks;
  public static synchronized Lock readLock(PageId sessionId)
  {
    return getLock(sessionId).readLock();
  }

  public static synchronized Lock writeLock(PageId sessionId)
  {
    return getLock(sessionId).writeLock();
  }

  /**
   * Called only from the synchronized methods, which guard the HashMap. A null id is a valid
   * HashMap key and gets a lock of its own.
   */
  private static ReadWriteLock getLock(PageId sessionId)
  {
    ReadWriteLock lock = locks.get(sessionId);
    if (lock == null)
    {
      lock = new ReentrantReadWriteLock(true);
      locks.put(sessionId, lock);
    }
    return lock;
  }

  static
  {
    locks = new HashMap<>();
  }
}
