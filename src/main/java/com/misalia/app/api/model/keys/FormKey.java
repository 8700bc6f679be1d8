package com.misalia.app.api.model.keys;

import com.misalia.basis.label.ByteKey;

/**
 * The id of a form. The domain keys that implement it are UUID values
 * (com.misalia.basis.label.UuidValue).
 */
public interface FormKey extends ByteKey {
}
