package com.misalia.app.api.core.model;

import com.misalia.basis.label.ByteKey;

/**
 * The ID of a line item table; equal values name the same record. Stored as bytes: the domain's
 * implementation (LedgerSettingHolder) is a UUID value.
 */
public interface LineItemTableId extends ByteKey {
}
