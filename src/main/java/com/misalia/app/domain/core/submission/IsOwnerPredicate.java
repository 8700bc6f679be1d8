package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.basis.util.codec.PairPredicate;

/**
 * The Class IsOwnerPredicate.
 * 
 */
class IsOwnerPredicate implements
    PairPredicate<SubmissionState, Criteria> {

  /**
   * Performs this predicate on passed arguments.
   * 
   * @param ctx
   *          {@linkplain SubmissionState}
   * 
   * @param item
   *          {@linkplain Criteria}
   * 
   * @return the result of the predicate
   */
  @Override
  public boolean test(
      final SubmissionState ctx, final Criteria item) {
    // Calls isReviewer, which passes only while the process runs and the item's role is
    // NEXT_EDITOR.
    return ctx.isReviewer(item);
  }
}
