package com.misalia.app.uimodel.formgadgets;

import com.misalia.core.util.lang.Holder;

/**
 * Gadget task that releases the pending state through its holder.
 */
class ReleaseTask extends GadgetTask {
  /**
   * The parent.
   */
  final ReleaseFactory parent;
  // Constructors
  /**
   * Instantiates a new release task.
   *
   * @param parent   the parent
   * @param po the provider
   */
  ReleaseTask(ReleaseFactory parent, com.misalia.core.util.function.Supplier po) {
    super(parent.owner, po);
    this.parent = parent;
  }
  // Instance members
  @Override
  protected boolean isReady(Holder<PendingState> result) {
    // Offered only while the holder says it can release, which keeps execute from releasing an
    // unheld state.
    return result.canRelease();
  }
  @Override
  protected void execute(Holder<PendingState> result) {
    result.release();
  }
}
