package com.misalia.app.swing.common;

/**
 * A callback.
 */
public interface Callback {
  /**
   * Invokes the callback.
   */
  void invoke();
}
