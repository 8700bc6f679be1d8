package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.basis.util.codec.PairPredicate;

/**
 * The Class IsReviewerPredicate.
 * 
 */
class IsReviewerPredicate implements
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
    // Calls isApprover, which needs the exact instance at the current location of a running,
    // pending or delegated submission.
    return ctx.isApprover(item);
  }
}
