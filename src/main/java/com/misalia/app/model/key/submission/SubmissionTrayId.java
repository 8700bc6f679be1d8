package com.misalia.app.model.key.submission;

import com.misalia.basis.label.ByteKey;

/**
 * The id of a submission tray. The domain keys that implement it are UUID values
 * (com.misalia.basis.label.UuidValue).
 */
public interface SubmissionTrayId extends ByteKey {
}
