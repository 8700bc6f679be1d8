package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.basis.util.lang.Filter;

/**
 * Accepts a state only when isFinal holds for the given criteria.
 */
class CanViewFilter implements Filter<SubmissionState, Criteria> {

    @Override
    public boolean accept(SubmissionState source, Criteria key) {
        return source.isFinal(key);
    }

}
