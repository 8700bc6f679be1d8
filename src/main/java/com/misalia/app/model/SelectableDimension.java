/*
 * One selectable dimension inside a Ledger: it wraps a labeled base dimension and lets the user
 * lock it and then pick a base node from a candidate set. Whether it is fixed depends on the
 * forced and selectable flags and, in a view ledger, on the candidate set being empty. Selection
 * needs a view ledger, a dimension that is not fixed, and a lock. Candidate and base lookups go
 * back through the owning ledger, which resolves nodes against its own items.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.entity.RouteNode;
import com.misalia.app.api.model.entity.SelectableDimensionModel;
import com.misalia.basis.label.Label;
import com.misalia.basis.data.item.LabeledItem;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public final class SelectableDimension implements SelectableDimensionModel, Serializable {
	public SelectableDimension(final Ledger ledger) {
		this.ledger = ledger;
	}

	public Label label() {
		return Label.of(this.getBaseDimension());
	}

	@Override
	public LabeledItem<RouteNode> getBaseDimension() {
		return this.baseDimension;
	}

	public void setBaseDimension(final LabeledItem<RouteNode> baseDimension) {
		this.baseDimension = baseDimension;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(final boolean selectable) {
		this.selectable = selectable;
	}

	public void setForced(final boolean forced) {
		this.forced = forced;
	}

	/**
	 * Resolves the chosen node through the ledger. The result is null when no base is chosen or
	 * when no item of the ledger has that node.
	 */
	public LabeledItem<RouteNode> lookupBase() {
		return this.ledger.findDimensionFor(this.base);
	}

	public void selectBase(final LabeledItem<RouteNode> item) {
		if (!canSelect())
			throw new IllegalArgumentException(
					"Base dimension not selectable.");

		// A null item clears the base rather than failing.
		setBase(item == null ? null : item.getItem());
	}

	public void setBase(final RouteNode node) {
		this.base = node;
	}

	public List<LabeledItem<RouteNode>> getCandidates() {
		// Recomputed on each call from the ledger's current items, sorted by label.
		return this.ledger.filterByRecords(this.candidates);
	}

	public void setCandidates(final Set<RouteNode> records) {
		this.candidates = records;
	}

	// A view ledger's dimension without candidates cannot be changed.
	public boolean isFixed() {
		// forced, or selectable left unset, fixes the dimension before the ledger is consulted.
		if (this.forced)
			return true;

		// Example: with forced false and selectable true, a view ledger with candidates {a} leaves
		// the dimension not fixed. The same dimension with empty or null candidates is fixed. In a
		// ledger that is not a view ledger, it is never fixed by candidates.
		if (!isSelectable())
			return true;

		if (!this.ledger.isViewLedger())
			return false;

		return this.candidates == null || this.candidates.isEmpty();
	}

	public boolean canSelect() {
		if (!this.ledger.isViewLedger())
			return false;

		if (isFixed())
			return false;

		// Only a locked dimension can take a base, so setLocked(true) must come before selectBase.
		return this.locked;
	}

	public RouteNode getBase() {
		return base;
	}

	@Override
	public boolean isLocked() {
		return this.locked;
	}

	public void setLocked(final boolean value) {
		if (isFixed())
			throw new IllegalArgumentException(
					"This dimension is protected");

		// Unlocking also clears the chosen base, so a later lock starts with no base and
		// getCheckedRecords no longer counts this item.
		if (!value)
			setBase(null);

		this.locked = value;
	}

	private final Ledger ledger;
	private LabeledItem<RouteNode> baseDimension;
	private boolean selectable;
	private boolean forced;
	private boolean locked;
	private RouteNode base;
	private Set<RouteNode> candidates;
}
