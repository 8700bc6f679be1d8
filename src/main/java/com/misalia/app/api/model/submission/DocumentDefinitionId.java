package com.misalia.app.api.model.submission;

import com.misalia.basis.label.ByteKey;

/**
 * The id of a document definition. The domain keys that implement it are UUID values
 * (com.misalia.basis.label.UuidValue).
 */
public interface DocumentDefinitionId extends ByteKey {
}
