package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.ObservableTreeModel;

/**
 * An implementation of {@code Gadget} that has only a model.
 */
public final class ModelOnlyGadget implements Gadget {

  private final ItemBinding source;
  
  /** Package-private constructor. */
  ModelOnlyGadget(ItemBinding source) {
    this.source = source;
  }

  @Override
  public ItemBinding getSource() {
    return source;
  }

  @Override
  public boolean hasValue() {
    // This gadget never carries a value.
    return false;
  }
  
  @Override
  public ObservableTreeModel getValue() {
    // Always null here. Callers are expected to check hasValue first.
    return null;
  }
}
