package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.ObservableTreeModel;

/**
 * An implementation of {@code Gadget} that has a model and a value.
 */
public final class ValuedGadget implements Gadget {

  private final ItemBinding source;
  private final ObservableTreeModel value;

  /** Package-private constructor. */
  ValuedGadget(ItemBinding source, ObservableTreeModel value) {
    this.source = source;
    this.value = value;
  }

  @Override
  public ItemBinding getSource() {
    return source;
  }

  @Override
  public boolean hasValue() {
    // Depends only on the constructor argument. A ValuedGadget built with a null value reports
    // false and returns null, the same as ModelOnlyGadget.
    return value != null;
  }

  @Override
  public ObservableTreeModel getValue() {
    return value;
  }
}
