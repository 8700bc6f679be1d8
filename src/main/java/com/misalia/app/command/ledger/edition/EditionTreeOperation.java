package com.misalia.app.command.ledger.edition;

import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.model.ledger.core.EditionId;

import java.util.Map;

/**
 * A request that gives an application's edition tree once the server ran it: each edition with
 * the edition it derives from (null for a root), and the ledger key of each.
 */
public interface EditionTreeOperation {

    Map<EditionId, EditionId> getParents();

    Map<EditionId, EditionKey> getKeys();
}
