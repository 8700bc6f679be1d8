package com.misalia.app.engine.core.model;

import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.platform.core.model.RuleSet;

/**
 * The ledger of one edition of an application, as a document is saved into it: the edition's key
 * and the edition as the rules that imports and calculations run under (null when the application
 * has no edition under the key).
 */
public final class LedgerRef {

    private final EditionKey key;

    private final RuleSet rules;

    public LedgerRef(final EditionKey key, final RuleSet rules) {
        this.key = key;
        this.rules = rules;
    }

    public EditionKey getKey() {
        return key;
    }

    public RuleSet getRules() {
        return rules;
    }

    @Override
    public String toString() {
        return String.valueOf(key);
    }
}
