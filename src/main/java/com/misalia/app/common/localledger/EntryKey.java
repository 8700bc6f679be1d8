package com.misalia.app.common.localledger;

import com.misalia.app.common.memberset.MemberIds;

import java.io.Serializable;
import java.util.Objects;

/**
 * The key of an entry collected from a ledger: the ledger's key and the member ids of the entry's
 * line, in the ledger's key table order.
 */
public class EntryKey implements Serializable {

    private final LedgerKey ledger;

    private final MemberIds members;

    public EntryKey(LedgerKey ledger, MemberIds members) {
        this.ledger = ledger;
        this.members = members;
    }

    public LedgerKey getLedger() {
        return ledger;
    }

    public MemberIds getMembers() {
        return members;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EntryKey)) {
            return false;
        }
        EntryKey that = (EntryKey) o;
        return Objects.equals(ledger, that.ledger) && Objects.equals(members, that.members);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ledger, members);
    }

    @Override
    public String toString() {
        return ledger + ":" + members;
    }
}
