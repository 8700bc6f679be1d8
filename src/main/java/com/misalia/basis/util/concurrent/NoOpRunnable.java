/*
 * A Runnable that does nothing; KeyedCache.getOrWait passes it so that a miss triggers no action.
 */
package com.misalia.basis.util.concurrent;

class NoOpRunnable implements Runnable {
  @Override
  public void run() {}
}
