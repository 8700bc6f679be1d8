package com.misalia.app.common.localledger;

import java.io.Serializable;

/**
 * The key of an entry collected from a ledger.
 */
public class EntryKey implements Serializable {
}
