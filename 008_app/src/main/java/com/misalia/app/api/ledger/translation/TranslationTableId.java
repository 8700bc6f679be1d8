package com.misalia.app.api.ledger.translation;

import com.misalia.basis.label.ByteKey;

/**
 * The id of a translation table. The domain keys that implement it are UUID values
 * (com.misalia.basis.label.UuidValue).
 */
public interface TranslationTableId extends ByteKey {
}
