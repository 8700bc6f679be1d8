package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.ObservableTreeModel;

/**
 * Defines interface for a composite UI component.
 */
public interface Gadget extends com.misalia.framework.ui.action.ActionSource {

  ItemBinding getSource();
  
  /**
   * Tells callers whether getValue will return a model, so they can check before using the value.
   */
  boolean hasValue();
  
  ObservableTreeModel getValue();

  /** Runs the component's action now (the browser). */
  default void perform() {
    execute();
  }
}
