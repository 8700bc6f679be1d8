/*
 * Splits one write cursor across scenarios. Each registered tag selects the cursor of its
 * scenario's ledger source from the owning EditionLedger, or the current edition's cursor when the
 * scenario has none. The cells that follow go to that selection. Cursors are opened lazily and
 * kept, and getTransaction combines every opened cursor into one CompositeTransaction, with the
 * default cursor first.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.localledger.CompositeTransaction;
import com.misalia.app.common.localledger.LedgerSource;
import com.misalia.app.common.localledger.LedgerCellSink;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.localledger.LedgerTransaction;
import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.basis.label.Label;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ScenarioLedger implements LedgerCellSink {
    private final String name;
    private LedgerCellSink defaultLedger;
    private final Map<Label, LedgerCellSink> cache;
    final EditionLedger owner;
    /**
     * Set by each registerTag call. visitCell writes to whichever cursor the latest tag chose.
     */
    private LedgerCellSink selected;

    ScenarioLedger(EditionLedger owner, String ticketNo) {
        this.owner = owner;
        this.cache = new HashMap<>();
        this.name = ticketNo;
    }

    @Override
    public void registerTag(LedgerKey tag) {
        // A null result from computeIfAbsent is not stored, so a scenario without a source is
        // looked up again on each tag.
        selected = ledgerFor(tag.getScenario());
        if (selected == null)
            selected = defaultLedger();
        selected.registerTag(tag);
    }

    @Override
    public void visitCell(int[] updateables, LedgerValue ledgers) {
        selected.visitCell(updateables, ledgers);
    }

    @Override
    public LedgerTransaction getTransaction() {
        List<LedgerTransaction> cw = new ArrayList<>();

        // The default cursor joins the transaction only if some tag was routed to it.
        if(defaultLedger != null) {
            cw.add(defaultLedger.getTransaction());
        }

        for(LedgerCellSink l : cache.values()) {
            cw.add(l.getTransaction());
        }

        return new CompositeTransaction(cw);
    }

    /**
     * Opened on first need. This requires the owner's currentLedger, which newCursor ensures.
     */
    private LedgerCellSink defaultLedger() {
        if(this.defaultLedger == null) {
            defaultLedger = this.owner.currentLedger.newCursor(name);
        }
        return this.defaultLedger;
    }

    private LedgerCellSink ledgerFor(Label fiscalYearName) {
        return cache.computeIfAbsent(fiscalYearName, key -> {
            // ledgersByLabel stays empty unless the owner was opened, so before open every tag
            // goes to the default cursor.
            LedgerSource originalLedger = this.owner.ledgersByLabel.get(key);
            if(originalLedger == null)
                return null;
            else
                return originalLedger.newCursor(name);
        });
    }

}
