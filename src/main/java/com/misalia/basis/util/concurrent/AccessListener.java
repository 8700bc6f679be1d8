/*
 * Callback interface that is told when a guarded read or write section begins and ends.
 */
package com.misalia.basis.util.concurrent;

public interface AccessListener {
  void beginRead();
  void endRead();
  void beginWrite();
  void endWrite();
}
