/*
 * Pairs a submission state with an item and passes when the state's submit check succeeds.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.basis.util.codec.PairPredicate;

/**
 * Returns <code>true</code> if the item may submit.
 * 
 */
class CanEditPredicate implements
    PairPredicate<SubmissionState, Criteria> {

  @Override
  public boolean test(
      final SubmissionState ctx, final Criteria item) {
    // False on any negative checkSubmit outcome.
    return ctx.isSubmitter(item);
  }
}
