/*
 * Holds a single EditionStore field named lineTable and nothing else.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.domain.core.ledger.line.table.EditionStore;

public class LedgerServerConfig {

   private EditionStore lineTable;
}
