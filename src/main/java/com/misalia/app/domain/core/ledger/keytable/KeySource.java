/*
 * Exposes the ledger source that keys come from.
 */
package com.misalia.app.domain.core.ledger.keytable;

import com.misalia.app.common.localledger.LedgerSource;

public interface KeySource {
	LedgerSource getSource();
}
