package com.misalia.app.api.model.form;

import com.misalia.basis.label.ByteKey;

/**
 * The id of the stored content (blob) of a form. The domain keys that implement it are UUID values
 * (com.misalia.basis.label.UuidValue).
 */
public interface Content extends ByteKey {
}
