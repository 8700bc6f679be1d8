/*
 * Accepts the begin and end of every read and write and does nothing for any of them.
 */
package com.misalia.basis.util.concurrent;

/**
 * An AccessListener that ignores every event.
 */
final class NoOpAccessListener implements AccessListener {
  @Override
  public void beginRead() {
  }

  @Override
  public void endRead() {
  }

  @Override
  public void beginWrite() {
  }

  @Override
  public void endWrite() {
  }
}
