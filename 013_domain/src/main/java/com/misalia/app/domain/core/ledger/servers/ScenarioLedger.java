package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.localledger.CompositeCommitter;
import com.misalia.app.common.localledger.Ledger;
import com.misalia.app.api.core.model.LedgerSession;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.localledger.LineCommitter;
import com.misalia.app.common.localledger.UpdateValues;
import com.misalia.basis.label.Label;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Session spanning an EditionLedger's ledgers. It holds one lazily opened session per scenario
 * label and a default session on the owner's current ledger.
 */
class ScenarioLedger implements LedgerSession {
    private final String name;
    private LedgerSession defaultLedger;
    private final Map<Label, LedgerSession> cache;
    final EditionLedger owner;
    private LedgerSession selected;

    ScenarioLedger(EditionLedger owner, String ticketNo) {
        this.owner = owner;
        this.cache = new HashMap<>();
        this.name = ticketNo;
    }

    /**
     * select must be called before update, because update writes to the session chosen here.
     */
    @Override
    public void select(LedgerKey tag) {
        selected = ledgerFor(tag.getScenario());
        if (selected == null)
            selected = defaultLedger();
        selected.select(tag);
    }

    @Override
    public void update(int[] updateables, UpdateValues ledgers) {
        selected.update(updateables, ledgers);
    }

    /**
     * Only sessions opened so far take part, with the default session first.
     */
    @Override
    public LineCommitter createCommitter() {
        List<LineCommitter> cw = new ArrayList<>();

        if(defaultLedger != null) {
            cw.add(defaultLedger.createCommitter());
        }

        for(LedgerSession l : cache.values()) {
            cw.add(l.createCommitter());
        }

        return new CompositeCommitter(cw);
    }

    /**
     * Opened on first need. This requires the owner's currentLedger, which openSession ensures.
     */
    private LedgerSession defaultLedger() {
        if(this.defaultLedger == null) {
            defaultLedger = this.owner.currentLedger.openSession(name);
        }
        return this.defaultLedger;
    }

    private LedgerSession ledgerFor(Label fiscalYearName) {
        // HashMap stores no entry when the function returns null. A label without a ledger is
        // therefore looked up again on each select.
        return cache.computeIfAbsent(fiscalYearName, key -> {
            Ledger originalLedger = this.owner.ledgersByLabel.get(key);
            if(originalLedger == null)
                return null;
            else
                return originalLedger.openSession(name);
        });
    }

}
