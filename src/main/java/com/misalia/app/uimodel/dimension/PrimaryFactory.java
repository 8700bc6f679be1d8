package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.SourceBinding;

/**
 * Builds the binding that lists the host catalog's entries.
 */
class PrimaryFactory implements BindingFactory {
  /**
   * The parent.
   */
  final DimensionOwner owner;
  // Constructors
  /**
   * Instantiates a new primary dimensions factory.
   *
   * @param owner the parent
   */
  PrimaryFactory(DimensionOwner owner) {
    this.owner = owner;
  }
  // Instance members
  public Binding create(Object key) {
    // The key is ignored. Each call builds a new source and binding.
    return new SourceBinding(new PrimaryValueSource(this));
  }
}
