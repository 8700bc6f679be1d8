package com.misalia.app.model.design.translation;

import com.misalia.basis.label.ByteKey;

/**
 * The key of a translation table as the client's table list and editor hold it. The server's
 * {@link com.misalia.app.api.ledger.translation.TranslationTableId} is one.
 */
public interface TranslationTableKey extends ByteKey {
}
