package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.basis.util.functional.Factory;
import com.misalia.basis.util.codec.Supplier;

/**
 * Creates one ReleaseTask per supplier, each bound to this factory's form gadget model.
 */
final class ReleaseFactory implements Factory<ButtonAction, Supplier> {
  /**
   * The parent.
   */
  final FormGadgetModel owner;
  // Constructors
  /**
   * Instantiates a new release factory.
   *
   * @param owner the parent
   */
  ReleaseFactory(FormGadgetModel owner) {
    this.owner = owner;
  }
  // Instance members
  public ButtonAction create(Supplier provider) {
    return new ReleaseTask(this, provider);
  }
}
