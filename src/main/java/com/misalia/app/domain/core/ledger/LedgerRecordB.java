/*
 * Non-final ledger record type that adds no members to LineItemAlternationPermission.
 */
package com.misalia.app.domain.core.ledger;

public class LedgerRecordB extends LineItemAlternationPermission
{
}
