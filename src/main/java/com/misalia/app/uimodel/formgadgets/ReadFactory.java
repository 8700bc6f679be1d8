package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.basis.util.functional.Factory;
import com.misalia.basis.util.codec.Supplier;

/**
 * Creates one AcquireTask per supplier, each bound to this factory's form gadget model.
 */
final class ReadFactory implements Factory<ButtonAction, Supplier> {
  /**
   * The parent.
   */
  final FormGadgetModel owner;
  // Constructors
  /**
   * Instantiates a new read factory.
   *
   * @param owner the parent
   */
  ReadFactory(FormGadgetModel owner) {
    this.owner = owner;
  }
  // Instance members
  public ButtonAction create(Supplier provider) {
    return new AcquireTask(this, provider);
  }
}
