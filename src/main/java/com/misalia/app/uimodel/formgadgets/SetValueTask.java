package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.collect.ResultHolder;

class SetValueTask extends GadgetTask {
  /**
   * The parent.
   */
  final SetValueFactory parent;
  // Constructors
  /**
   * Instantiates a new sets the value task.
   *
   * @param parent   the parent
   * @param provider the provider
   */
  SetValueTask(SetValueFactory parent, Supplier provider) {
    super(parent.owner, provider);
    this.parent = parent;
  }
  // Instance members
  @Override
  protected boolean isReady(ResultHolder<PendingState> maybe) {
    // Ready only while the flag differs from the target, so an already-set value is not offered
    // again.
    return parent.owner.modified != parent.value;
  }
  @Override
  protected void execute(ResultHolder<PendingState> maybe) {
  }
  @Override
  protected void commit() {
    // The flag is written only here. Execute leaves the pending state untouched.
    parent.owner.modified = parent.value;
    // The documents are read again with the comparison on or off.
    if (parent.owner.getCurrentSource() != null)
      parent.owner.selectSource(parent.owner.getCurrentSource(), parent.owner.getActiveState());
  }
}
