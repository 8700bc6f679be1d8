/*
 * Supplies the LedgerSink that receives entries for one ledger key.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.localledger.LedgerKey;

interface LedgerSinkFactory {

	LedgerSink createSink(LedgerKey key);

}
