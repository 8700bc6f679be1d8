package com.misalia.basis.model.data;

/**
 * A member of the data that a ledger entry holds, as a listener of the ledger is told which one
 * changed.
 */
public interface DataMember {
}
