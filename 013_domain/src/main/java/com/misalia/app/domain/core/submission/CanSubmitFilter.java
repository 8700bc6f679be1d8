package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.basis.util.lang.Filter;

/**
 * A Filter accepting a {@link SubmissionState} which the given {@link Criteria} can submit.
 */
class CanSubmitFilter implements Filter<SubmissionState, Criteria> {

    @Override
    public boolean accept(SubmissionState source, Criteria key) {
        return source.isSubmittable(key);
    }

}
