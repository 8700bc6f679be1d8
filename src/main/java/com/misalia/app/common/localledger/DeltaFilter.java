package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.basis.data.model.Identifier;

import java.io.Serializable;

/**
 * Chooses the entries of a ledger delta: those of the scenario that the scope names (every scenario
 * when it names none) whose members are the chosen members of the dimensions that the selection
 * names (any member of the others). The selection is checked on the entries' member labels, which
 * the filter reads once it is bound to the application's ledgers.
 */
public final class DeltaFilter implements EntryOperation, Serializable {

	private static final long serialVersionUID = 1L;

	private final Identifier scope;

	private final DimensionValue selection;

	private transient MetadataCache layouts;

	public DeltaFilter(Identifier scope, DimensionValue selection) {
		this.scope = scope;
		this.selection = selection;
	}

	@Override
	public EntryOperation bind(LedgerRegistry ledgers) {
		layouts = new MetadataCache(ledgers);
		return this;
	}

	@Override
	public boolean accepts(EntryKey key) {
		if (scope != null && !scope.label().equals(key.getLedger().getScenario())) {
			return false;
		}
		if (selection == null || selection.size() == 0) {
			return true;
		}
		if (layouts == null) {
			throw new IllegalStateException("The filter is not bound to the application's ledgers.");
		}
		final LabelList members = layouts.getMetadata(key.getLedger().getLedger()).toTupleSpec(key.getMembers());
		for (int i = 0; i < selection.size(); i++) {
			final int index = members.indexOf(selection.getLabel(i));
			if (index >= 0 && !selection.getValue(i).equals(members.labelFor(index))) {
				return false;
			}
		}
		return true;
	}
}
