package com.misalia.app.common.localledger;

import com.misalia.app.common.memberset.MemberSet;
import com.misalia.app.common.memberset.MemberMap;
import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.intset.AbstractIntSet;
import com.misalia.basis.util.intset.IntSet;

import java.util.ArrayList;
import java.util.List;

// A ledger key together with the member set and period indices of its values.
public final class LedgerCell {
	/** Key for referencing */
	private final LedgerKey key;
	/** Member set the cell values are taken from */
	private final MemberSet valueSource;
	/** Period indices */
	private final IntSet range;
	/** Cell dimension */
	final LedgerRegistry dimension;

	/** Cells of the list that have the given key. */
	static List<LedgerCell> withKey(List<LedgerCell> cells, LedgerKey key) {
		// Keeps the input order and returns an empty list, never null, when no cell has the key.
		List<LedgerCell> result = new ArrayList<>();
		for (LedgerCell cell : cells)
			if (cell.getKey().equals(key))
				result.add(cell);
		return result;
	}

	public LedgerKey getKey() {
		return key;
	}

	/** Creates a cell. */
	LedgerCell(LedgerKey key, MemberSet valueSource, IntSet range, LedgerRegistry dimension) {
		this.key = key;
		this.valueSource = valueSource;
		this.range = range;
		this.dimension = dimension;
	}

	/** Creates a cell. */
	LedgerCell(LedgerKey key, MemberMap valueSource, IntSet range, LedgerRegistry dimension) {
		// Resolves the member set for this cell's own dimension from the map.
		this(key, valueSource.memberSetFor(dimension), range, dimension);
	}

	MemberSet getValueSource() {
		return valueSource;
	}

	IntSet getRange() {
		return range;
	}

	/** Max end index */
	int maxIndex() {
		PeriodIndexTable l = dimension.getSettings();
		// Starts below any end, so an empty range yields -1.
		int m = -1;
		for (int i : range.toArray())
			m = Math.max(m, l.viewAt(i).getEnd());
		return m;
	}

	/** Min end index */
	int minIndex() {
		PeriodIndexTable l = dimension.getSettings();
		// An empty range yields Integer.MAX_VALUE, so callers must allow for that value.
		int m = Integer.MAX_VALUE;
		for (int i : range.toArray())
			m = Math.min(m, l.viewAt(i).getEnd());
		return m;
	}

	LedgerRegistry getDimension() {
		return dimension;
	}

	/** Checks if result sustains outer restrictions */
	LedgerCell withSource(LedgerLayout layout) {
		// (1) The secondary label needs an alias
		Label alias = dimension.getAliasOf(key.getFiscalYear());
		if (alias == null) return null;
		// (2) A range starting at zero is required
		if (hasNoCells()) return null;
		// (3) Filter only appropriate to source
		if (!matchesSource(layout)) return null;
		// A missing match also rejects the cell, as every failed check returns null.
		com.misalia.app.common.dimension.model.MemberSet match = findMatch(layout);
		if (match == null) return null;
		// (4) Repackaging
		Label base = dimension.getBaseOf(key.getScenario());
		// The new key keeps the scope but uses the base of the primary label and the alias of the
		// secondary one.
		LedgerKey newKey = new LedgerKey(key.getLedger(), base, alias);
		MemberSet source = combineSources(valueSource, match, layout);
		// The repackaged cell carries no period indices, only the combined member set.
		return new LedgerCell(newKey, source, AbstractIntSet.empty(), dimension);
	}

	private MemberSet combineSources(MemberSet source, com.misalia.app.common.dimension.model.MemberSet match, LedgerLayout layout) {
		com.misalia.app.common.dimension.model.MemberSet summary = layout.getSummary();
		// The match selection is applied first, then the layout summary.
		return source.withSelection(match).withSelection(summary);
	}

	private boolean hasNoCells() {
		// True when no index in the range maps to a period starting at 0; an empty range counts as
		// having no cells.
		ZeroValueFinder finder = new ZeroValueFinder(this);
		range.forEach(finder);
		return !finder.found;
	}

	// Lets the flag visitor check the member tuple of the value source
	private boolean matchesSource(LedgerLayout layout) {
		com.misalia.app.common.dimension.model.MemberSet tuple = layout.secondSlotOf(valueSource);
		LedgerFlagVisitor visitor = new LedgerFlagVisitor(this, tuple.getDimension());
		tuple.getOrder().accept(visitor);
		return visitor.flagged;
	}

	private com.misalia.app.common.dimension.model.MemberSet findMatch(LedgerLayout layout) {
		com.misalia.app.common.dimension.model.MemberSet tuple = layout.firstSlotOf(valueSource);
		NonFlowCollector collector = new NonFlowCollector(this, tuple.getDimension());
		tuple.getOrder().accept(collector);
		// A collector that found nothing yields null, which rejects the cell.
		return collector.builder == null ? null : collector.builder.build();
	}
}
