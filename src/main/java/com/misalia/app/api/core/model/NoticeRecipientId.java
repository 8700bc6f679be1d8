package com.misalia.app.api.core.model;

import com.misalia.basis.label.ByteKey;

/**
 * The ID of a notice recipient; equal values name the same record. Stored as bytes: the domain's
 * implementation (AuthorityIdentifier) is a UUID value.
 */
public interface NoticeRecipientId extends ByteKey {
}
