package com.misalia.app.api.model.definition;

import com.misalia.basis.label.ByteKey;

/**
 * The id of a submission route. The domain keys that implement it are UUID values
 * (com.misalia.basis.label.UuidValue).
 */
public interface SubmissionRouteId extends ByteKey {
}
