package com.misalia.app.domain.core.ledger.line.table;

/**
 * Creates the empty line table that a provider hands out for a path it has not seen yet.
 */
public interface TableFactory
{
	ILineTable createTable();
}
