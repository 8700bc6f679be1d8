package com.misalia.basis.util.event;

/**
 * The ledger member whose change a document model is told of (ledgerMemberChanged).
 */
public interface LedgerMember {
}
