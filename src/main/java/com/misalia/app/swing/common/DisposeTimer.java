/*
 * A non-repeating Swing timer that fires DisposeListener once after the delay.
 */
package com.misalia.app.swing.common;

import javax.swing.Timer;

class DisposeTimer extends Timer {
  public DisposeTimer(final MessageDialog dialog, final int delay) {
    super(delay, new DisposeListener(dialog));
    this.setRepeats(false);
  }
}
