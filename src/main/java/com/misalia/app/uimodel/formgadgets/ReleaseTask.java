package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.collect.ResultHolder;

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
  ReleaseTask(ReleaseFactory parent, Supplier po) {
    super(parent.owner, po);
    this.parent = parent;
  }
  // Instance members
  @Override
  protected boolean isReady(ResultHolder<PendingState> result) {
    // Offered only while the holder says it can release, which keeps execute from releasing an
    // unheld state.
    return result.canRelease();
  }
  @Override
  protected void execute(ResultHolder<PendingState> result) {
    result.release();
  }
}
