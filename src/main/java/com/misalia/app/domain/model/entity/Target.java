package com.misalia.app.domain.model.entity;

import java.io.Serializable;

/**
 * What a ledger mode list is read for: the application whose ledgers it lists.
 */
public interface Target extends Serializable {
}
