package com.misalia.app.api.model.entity;

/**
 * The authority that a ledger belongs to.
 */
public interface LedgerAuthority {
}
