package com.misalia.app.model.types.submission;

import com.misalia.basis.label.ByteKey;

/**
 * The id of the execution rules of a business process definition. The domain keys that implement it are UUID values
 * (com.misalia.basis.label.UuidValue).
 */
public interface ExecutionRulesId extends ByteKey {
}
