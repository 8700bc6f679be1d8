/*
 * Gathers one ledger's member values into a map keyed by EntryKey, skipping entries the dimension
 * filter rejects and null values; a null filter accepts everything. The owning builder reads the
 * values field directly after collecting.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.localledger.DimensionFilter;
import com.misalia.app.common.localledger.EntryKey;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.app.common.memberset.MemberIds;

import java.util.HashMap;
import java.util.Map;

class LedgerValueCollector {

    final DimensionFilter filter;
    
    final Map<EntryKey, Object> values;
    
    final LedgerServerBuilder owner;
    
    LedgerValueCollector(LedgerServerBuilder owner, DimensionFilter dnf) {
	super();
	this.owner = owner;
	this.values = new HashMap<>();
	this.filter = dnf;
    }
    
    public void collect(LedgerKey ledger, MemberIds members, LedgerValue value) {
	EntryKey entry = new EntryKey(ledger, members);
	if (! accepts(entry)) return;
	
	// A later value for an equal EntryKey replaces the earlier one.
	if (value != null)
	    values.put(entry, valueOf(value));
	
    }
    
    private boolean accepts(EntryKey entry) {
        if (this.filter == null) return true;
        return this.filter.accepts(entry);
    }
    
    private Object valueOf(LedgerValue entry) {
	// Single values are stored as their first element and all others as text, so the map holds
	// both kinds.
	if (entry.isSingle()) {
	    return entry.elementAt(0);
	} else {
	    return entry.toText();
	}
    }

    public void begin() {
    }

    public void finish() {
    }

    public void reset() {
    }

}
