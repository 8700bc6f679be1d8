/*
 * Final ledger record type that adds no members to LineItem.
 */
package com.misalia.app.domain.core.ledger;

public final class LedgerRecordA extends LineItem
{
}
