package com.misalia.app.api.model.entity;

/**
 * A ledger and its selectable dimensions.
 */
public interface LedgerModel {
}
