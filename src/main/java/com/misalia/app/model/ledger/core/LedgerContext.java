package com.misalia.app.model.ledger.core;

import com.misalia.app.model.design.access.RecordRepository;

/**
 * The application whose editions, scenarios and shared workspace the basic administration
 * screens edit, as their requests give it.
 */
public interface LedgerContext extends RecordRepository {
}
