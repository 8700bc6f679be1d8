/*
 * Caches one CompletableFuture per int key in a sorted map and keeps at most maxSize entries by
 * evicting the smallest keys. Readers take the read lock and block on a future while still holding
 * it. getOrCreate takes the write lock and returns an AsyncResult flagged as a hit or a miss. Each
 * locked section is reported to an AccessListener. A version stamp taken at lock time must still
 * match at unlock, or IllegalStateException is thrown.
 */
package com.misalia.basis.util.concurrent;

import com.misalia.basis.server.LockUtil;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A keyed cache that can hold at most {@link #maxSize} elements.
 * 
 */
public final class KeyedCache<T> {
  /**
   * These flags are passed to AsyncResult: true when the future already existed, false when it was
   * just created.
   */
  private static final boolean hitFlag = true;
  private static final boolean missFlag = false;
  private static final AccessListener defaultListener = new NoOpAccessListener();
  private static final Runnable noOpTask = new NoOpRunnable();

  private final int maxSize;
  private final SortedMap<Integer, CompletableFuture<T>> futures =
      new TreeMap<Integer, CompletableFuture<T>>();
  /**
   * A fair lock, so waiting threads acquire it roughly in arrival order.
   */
  private final ReadWriteLock lock = new ReentrantReadWriteLock(true);
  /**
   * Incremented on every write unlock. It is read and written only while the lock is held.
   */
  private int version;
  private final AccessListener listener;

  public KeyedCache(int maxSize) {
    this(maxSize, defaultListener);
  }

  public KeyedCache(int maxSize, AccessListener listener) {
    // Sizes below 1 are raised to 1; for example, 0 or -5 gives a cache of one entry.
    this.maxSize = Math.max(maxSize, 1);
    this.listener = listener;
  }

  public boolean isEmpty() {
    int stamp = lockRead();
    try {
      return futures.isEmpty();
    } finally {
      unlockRead(stamp);
    }
  }

  /**
   * Returns null when the exact key has no entry. Otherwise it blocks until that future completes
   * while still holding the read lock, so writers wait in the meantime.
   */
  public T getExisting(int key) {
    int stamp = lockRead();
    try {
      return awaitFuture(futures.get(key));
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    } catch (ExecutionException e) {
      // An unchecked failure of the future propagates unchanged, and a checked one is wrapped.
      if (e.getCause() instanceof RuntimeException) {
        throw (RuntimeException) e.getCause();
      }
      throw new RuntimeException(e.getCause());
    } finally {
      unlockRead(stamp);
    }
  }

  public T getOrWait(int key) {
    return getOrRun(key, noOpTask);
  }

  /**
   * Picks the entry with the greatest key not above key: with keys 2, 5 and 9, key 7 picks 5 and
   * key 1 finds none. When nothing is found, or the future yields null, task runs and null is
   * returned.
   */
  public T getOrRun(int key, Runnable task) {
    int stamp = lockRead();
    try {
      // Use the entry with the greatest key not above the given key.
      CompletableFuture<T> existing = null;
      for (Map.Entry<Integer, CompletableFuture<T>> entry : futures
          .entrySet()) {
        int key1 = entry.getKey();
        CompletableFuture<T> value = entry.getValue();
        if (key1 <= key) {
          existing = value;
        } else {
          // Keys iterate in ascending order, so the first larger key ends the search.
          break;
        }
      }
      T result = awaitFuture(existing);
      if (result == null) {
        task.run();
      }
      return result;
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    } catch (ExecutionException e) {
      if (e.getCause() instanceof RuntimeException) {
        throw (RuntimeException) e.getCause();
      }
      throw new RuntimeException(e.getCause());
    } finally {
      unlockRead(stamp);
    }
  }

  public AsyncResult<T> getOrCreate(int key) {
    int stamp = lockWrite();
    try {
      if (futures.size() > maxSize) {
        throw new IllegalStateException(
            "Size too large. Limited to " + maxSize
                + ", but is " + futures.size());
      }

      CompletableFuture<T> existing = futures.get(key);
      if (existing != null) {
        return newCachedHandle(existing);
      }
      // The new future starts incomplete, so readers of this key block until it is completed.
      CompletableFuture<T> created = new CompletableFuture<T>();
      futures.put(key, created);
      // Smallest keys are evicted first. With maxSize 2 and keys 3 and 8, adding 5 removes 3, and
      // adding 1 removes the new key itself.
      while (futures.size() > maxSize) {
        futures.remove(futures.firstKey());
      }
      return newHandle(created);
    } finally {
      unlockWrite(stamp);
    }
  }

  private T awaitFuture(CompletableFuture<T> future)
      throws InterruptedException, ExecutionException {
    return future == null ? null : future.get();
  }

  /**
   * Runs under the write lock and bumps the version like any other write.
   */
  final void clear() {
    int stamp = lockWrite();
    try {
      futures.clear();
    } finally {
      unlockWrite(stamp);
    }
  }

  /**
   * Returns the version seen at entry as a stamp that unlockRead compares against.
   */
  private int lockRead() {
    LockUtil.lock(lock.readLock());
    listener.beginRead();
    return version;
  }

  /**
   * The read lock is released in finally even when the version check or the listener throws.
   */
  private void unlockRead(int stamp) {
    try {
      checkVersion(stamp);
      listener.endRead();
    } finally {
      lock.readLock().unlock();
    }
  }

  private int lockWrite() {
    LockUtil.lock(lock.writeLock());
    listener.beginWrite();
    return version;
  }

  private void unlockWrite(int stamp) {
    try {
      checkVersion(stamp);
      // Incremented after the check, so this writer's own stamp still matches.
      version += 1;
      listener.endWrite();
    } finally {
      lock.writeLock().unlock();
    }
  }

  private void checkVersion(int stamp) {
    if (version != stamp) {
      throw new IllegalStateException(
          "Concurrency problem: " + "Unexpected update occured "
              + "during read-only task. " + "class ["
              + getClass().getName() + "]");
    }
  }

  private AsyncResult<T> newHandle(CompletableFuture<T> future) {
    return new AsyncResult<>(this, missFlag, future);
  }

  private AsyncResult<T> newCachedHandle(CompletableFuture<T> future) {
    return new AsyncResult<>(this, hitFlag, future);
  }
}
