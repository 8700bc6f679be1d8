/*
 * Counts read and write sections reported through the listener callbacks, and throws
 * IllegalStateException when a write would overlap any other section. Every method is synchronized
 * on the tracker, so the counters stay consistent across threads. Begin and end calls must be
 * paired, because the end methods only decrement.
 */
package com.misalia.basis.util.concurrent;

public final class AccessTracker implements AccessListener {
  private int totalReads;
  private int totalWrites;
  private int activeReads;
  private int activeWrites;
  private int overlappingReads;

  @Override
  public synchronized void beginRead() {
    // This is counted before the writer check, so a read that then throws still raises
    // overlappingReads.
    if (activeReads > 0) {
      overlappingReads += 1;
    }
    if (activeWrites > 0) {
      throw new IllegalStateException("Reader/Writer Conflict!!");
    }

    totalReads += 1;
    activeReads += 1;
  }

  @Override
  public synchronized void endRead() {
    activeReads -= 1;
  }

  @Override
  public synchronized void beginWrite() {
    // A write needs no active reader and no active writer, and the totals rise only after both
    // checks pass.
    if (activeReads > 0) {
      throw new IllegalStateException("Reader/Writer Conflict!!");
    }
    if (activeWrites > 0) {
      throw new IllegalStateException("Writer/Writer Conflict!!");
    }
    totalWrites += 1;
    activeWrites += 1;
  }

  @Override
  public synchronized void endWrite() {
    activeWrites -= 1;
  }

  public synchronized int getTotalReads() {
    return totalReads;
  }

  public synchronized int getTotalWrites() {
    return totalWrites;
  }

  public synchronized int getActiveReads() {
    return activeReads;
  }

  public synchronized int getActiveWrites() {
    return activeWrites;
  }

  public synchronized int getOverlappingReads() {
    return overlappingReads;
  }
}
