package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.basis.util.codec.PairPredicate;

/**
 * The Class ActiveSubmissionPredicate.
 * 
 * Returns true for items active in the submission
 * 
 */
class ActiveSubmissionPredicate implements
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
   * @return <code>true</code> if the item is active
   */
  @Override
  public boolean test(final SubmissionState ctx, final Criteria item) {
    // Passes the submitter, items with a NEXT_EDITOR or REVIEWER role, and owners of forward,
    // review or approve actions.
    return ctx.isActive(item);
  }
}
