package com.misalia.app.common.localledger;

import java.io.Serializable;

/**
 * An entry of a local ledger.
 */
public class LedgerEntry implements Serializable {
}
