package com.misalia.app.swing.common;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.binding.BindingSource;

/** Default no-op listener. */
class NoOpListener implements Binding {
  /**
   * The constructor is private, so only this class can create instances.
   */
  private NoOpListener() {
  }

  public void deactivate() {
    // do nothing
  }

  public void attach(BindingSource source) {
    // do nothing
  }

  public void link(Binding disabling) {
    // do nothing
  }

  public void activate() {
    // do nothing
  }
}
