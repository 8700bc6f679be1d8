/*
 * Gives static access to a ThreadPool injected into a static field; getThreadPool returns null
 * until injection has run.
 */
package com.misalia.basis.util.concurrent;

import javax.inject.Inject;

@Deprecated
public class ThreadPoolHolder {
  @Inject
  static ThreadPool threadPool;

  public static ThreadPool getThreadPool() {
    return threadPool;
  }
}
