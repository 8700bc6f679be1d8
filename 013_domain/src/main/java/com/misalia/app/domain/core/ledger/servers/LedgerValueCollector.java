package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.localledger.DimensionFilter;
import com.misalia.app.common.localledger.EntryKey;
import com.misalia.app.common.localledger.LedgerAccessor;
import com.misalia.app.common.localledger.LedgerEntry;
import com.misalia.app.common.localledger.LedgerEntryVisitor;
import com.misalia.basis.label.Label;

import java.util.HashMap;
import java.util.Map;

class LedgerValueCollector implements LedgerEntryVisitor {

    final DimensionFilter filter;
    
    final Map<EntryKey, Object> values;
    
    final LedgerServerBuilder owner;
    
    LedgerValueCollector(LedgerServerBuilder owner, DimensionFilter dnf) {
	super();
	this.owner = owner;
	this.values = new HashMap<>();
	this.filter = dnf;
    }
    
    @Override
    public void collect(LedgerAccessor owner, Label column,
	    ResponsibilityKeys responsibilityKeys) {
	LedgerEntry entry = owner.entryAt(column, responsibilityKeys);
	if (! accepts(entry)) return;
	
	if (entry.hasValue())
	    values.put(entry.getKey(), valueOf(entry));
	
    }
    
    private boolean accepts(LedgerEntry entry) {
        if (this.filter == null) return true;
        return this.filter.accepts(entry.getKey());
    }
    
    private Object valueOf(LedgerEntry entry) {
	if (entry.isNumeric()) {
	    return entry.getNumericValue();
	} else {
	    return entry.getValue();
	}
    }

    @Override
    public void begin() {
    }

    @Override
    public void finish() {
    }

    @Override
    public void reset() {
    }

}
