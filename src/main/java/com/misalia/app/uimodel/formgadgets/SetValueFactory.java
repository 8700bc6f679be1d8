package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.basis.util.functional.Factory;
import com.misalia.basis.util.codec.Supplier;

/**
 * Builds button actions that drive the owner's modified flag to the fixed value given here. Each
 * call yields a fresh task.
 */
final class SetValueFactory implements Factory<ButtonAction, Supplier> {
  /**
   * The parent.
   */
  final FormGadgetModel owner;
  // Fields
  /**
   * The value.
   */
  final boolean value;
  // Constructors
  /**
   * Instantiates a new sets the value factory.
   *
   * @param owner the parent
   * @param value the value
   */
  SetValueFactory(FormGadgetModel owner, boolean value) {
    this.owner = owner;
    this.value = value;
  }
  // Instance members
  public ButtonAction create(Supplier provider) {
    // Every task shares this factory, so all of them target the same value.
    return new SetValueTask(this, provider);
  }
}
