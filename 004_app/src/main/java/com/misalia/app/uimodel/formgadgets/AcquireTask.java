package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.codec.Supplier;
import com.misalia.core.util.lang.Holder;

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
  protected boolean isReady(Holder<PendingState> maybe) {
    // Offered only while the holder says it can acquire, which keeps execute from acquiring twice.
    return maybe.canAcquire();
  }
  @Override
  protected void execute(Holder<PendingState> result) {
    result.acquire();
  }
}
