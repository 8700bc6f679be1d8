package com.misalia.app.ledger.model;

import com.misalia.basis.store.entity.Identifier;

/**
 * Adds no members to Identifier; LicenseInfo uses it as its status type.
 */
public interface LicenseTag extends Identifier {
}
