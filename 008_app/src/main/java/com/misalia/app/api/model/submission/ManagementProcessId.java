package com.misalia.app.api.model.submission;

import com.misalia.basis.label.ByteKey;

/**
 * The id of a management process. The domain keys that implement it are UUID values
 * (com.misalia.basis.label.UuidValue).
 */
public interface ManagementProcessId extends ByteKey {
}
