/*
 * Passes when the state holds a FORWARD action for the item's owner.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.basis.util.codec.PairPredicate;

/**
 * The Class HasOwnerPredicate.
 * 
 */
class HasOwnerPredicate implements
    PairPredicate<SubmissionState, Criteria> {

  @Override
  public boolean test(
      final SubmissionState ctx, final Criteria item) {
    // Scans the state's actions on every call.
    return ctx.isOwnerOf(item);
  }
}
