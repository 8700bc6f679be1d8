package com.misalia.app.api.ledger.translation;

import com.misalia.basis.label.ByteKey;

/**
 * The id of a translation table. The domain keys that implement it are UUID values
 * (com.misalia.basis.label.UuidValue); the client holds it as its table key.
 */
public interface TranslationTableId extends ByteKey, com.misalia.app.model.design.translation.TranslationTableKey,
        com.misalia.app.domain.model.tables.TableDefinition, com.misalia.app.model.entity.label.LabelCategory {
}
