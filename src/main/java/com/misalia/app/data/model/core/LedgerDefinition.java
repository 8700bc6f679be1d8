package com.misalia.app.data.model.core;

import java.io.Serializable;

/**
 * The definition of a ledger as the editor's ledger list offers it.
 */
public interface LedgerDefinition extends Serializable {
}
