/*
 * Accepts a submission state for a criteria exactly when the state reports itself final for that
 * criteria.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.basis.util.codec.PairPredicate;

class CanViewFilter implements PairPredicate<SubmissionState, Criteria> {

    @Override
    public boolean test(SubmissionState source, Criteria key) {
        return source.isFinal(key);
    }

}
