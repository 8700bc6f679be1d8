package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.basis.util.codec.PairPredicate;

/**
 * A Filter accepting a {@link SubmissionState} which the given {@link Criteria} can submit.
 */
class CanSubmitFilter implements PairPredicate<SubmissionState, Criteria> {

    @Override
    public boolean test(SubmissionState source, Criteria key) {
        return source.isSubmittable(key);
    }

}
