package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;

/**
 * Builds the property model for the selected primary item.
 */
class SecondaryFactory implements BindingFactory {
  /**
   * The parent.
   */
  final DimensionOwner owner;
  // Constructors
  /**
   * Instantiates a new dimension property factory.
   *
   * @param parent2 the parent
   */
  SecondaryFactory(DimensionOwner parent2) {
    this.owner = parent2;
  }
  // Instance members
  @Override
  public Binding create(Object key) {
    // The key is ignored. The context reads the owner's state live instead of taking a copy.
    return new DimensionPropertyModel(owner,
        new OwnerDimensionContext(this));
  }
}
