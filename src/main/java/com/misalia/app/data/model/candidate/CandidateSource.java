package com.misalia.app.data.model.candidate;

import com.misalia.app.core.domain.model.ApplicationId;

/**
 * The application whose period table the selection editor loads.
 */
public interface CandidateSource extends ApplicationId {
}
