package com.misalia.app.ledger.model;

import com.misalia.basis.store.entity.Identifier;
import com.misalia.basis.security.Subject;

/**
 * Identity of a ledger entry.
 *
 */
public interface Identity extends Subject, Identifier {
}
