package com.misalia.app.common.selector;

import com.misalia.app.common.structure.ApplicationStructure;
import com.misalia.basis.label.Labeled;

import java.util.List;

/**
 * What a selection editor chooses from: the items that a {@link Selector}'s key names (the ledgers)
 * and the dimensions whose members it chooses. {@link com.misalia.app.common.ledger.LedgerRegistry}
 * is one.
 */
public interface SelectorModel extends ApplicationStructure {

    List<? extends Labeled> getLedgers();
}
