package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.collect.ResultHolder;

/**
 * Gadget task that acquires the pending state through its holder.
 */
class AcquireTask extends GadgetTask {
  /**
   * The parent.
   */
  final ReadFactory parent;
  // Constructors
  /**
   * Instantiates a new acquire task.
   *
   * @param parent   the parent
   * @param provider the provider
   */
  AcquireTask(ReadFactory parent, Supplier provider) {
    super(parent.owner, provider);
    this.parent = parent;
  }
  // Instance members
  @Override
  protected boolean isReady(ResultHolder<PendingState> maybe) {
    // Offered only while the holder says it can acquire, which keeps execute from acquiring twice.
    return maybe.canAcquire();
  }
  @Override
  protected void execute(ResultHolder<PendingState> result) {
    result.acquire();
  }
}
