/*
 * Models a ledger: its authority, index, root page, label and value, two flags, a tracker, an
 * optional parent that makes it a view ledger, and a list of selectable dimensions. Items are
 * appended through addItem and read through an unmodifiable view of that same list.
 * SelectableDimension calls back into findDimensionFor and filterByRecords to turn route nodes
 * into labeled dimensions. getCheckedRecords collects the nodes of locked items. A view ledger
 * refuses changes to the note and dense-index flags.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.entity.DocumentPage;
import com.misalia.app.api.model.entity.LedgerAuthority;
import com.misalia.app.api.model.entity.LedgerModel;
import com.misalia.app.api.model.entity.RouteNode;
import com.misalia.app.api.model.entity.SelectableDimensionModel;
import com.misalia.basis.label.Label;
import com.misalia.basis.data.item.LabelValue;
import com.misalia.basis.data.item.LabeledItem;
import com.misalia.basis.tracking.Tracker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Ledger implements LedgerModel, Serializable {

	public LedgerAuthority getAuthority() {
		return authority;
	}

	public void setAuthority(LedgerAuthority authority) {
		this.authority = authority;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public DocumentPage getRoot() {
		return this.root;
	}

	public void setRoot(final DocumentPage root) {
		this.root = root;
	}

	public Label label() {
		return this.label;
	}

	public void setLabel(final Label label) {
		this.label = label;
	}

	public LabelValue getValue() {
		return this.value;
	}

	public void setValue(final LabelValue value) {
		this.value = value;
	}

	public boolean isNoteLedger() {
		return this.noteLedger;
	}

	public void setNoteLedger(final boolean value) {
		// Both flags are frozen once a parent is set, while a ledger with no parent accepts any
		// value. The flags keep whatever they held before the parent was set.
		if (isViewLedger())
			throw new IllegalStateException(
					"\"Is Note Ledger\" not modifiable for a view ledger.");

		this.noteLedger = value;
	}

	public boolean isDenseIndex() {
		return this.denseIndex;
	}

	public void setDenseIndex(final boolean value) {
		if (isViewLedger())
			throw new IllegalStateException(
					"\"Apply Dense Index too Note Dimension\" not modifiable for a view ledger.");

		this.denseIndex = value;
	}

	public LabeledItem<LedgerAuthority> getParent() {
		return this.parent;
	}

	public void setParent(final LabeledItem<LedgerAuthority> parent) {
		this.parent = parent;
	}

	public boolean isViewLedger() {
		// A non-null parent makes this a view ledger; SelectableDimension relies on this to decide
		// whether its items can be selected or fixed.
		return this.parent != null;
	}

	public List<SelectableDimensionModel> getReadOnlyItems() {
		return this.readOnlyItems;
	}

	public void addItem(final SelectableDimensionModel item) {
		this.itemList.add(item);
	}

	public Set<RouteNode> getCheckedRecords() {
		// Builds a new set on each call from the base-dimension nodes of locked items. Two locked
		// items with the same node therefore count once, and no items or no locked items give an
		// empty set.
		Set<RouteNode> set = new HashSet<RouteNode>();

		for (SelectableDimensionModel candidate : getReadOnlyItems()) {
			if (!candidate.isLocked())
				continue;

			set.add(candidate.getBaseDimension().getItem());
		}

		return Collections.<RouteNode>unmodifiableSet(set);
	}

	public Tracker getTracker() {
		return this.tracker;
	}

	public void setTracker(final Tracker tracker) {
		this.tracker = tracker;
	}

	/**
	 * Keeps the base dimensions whose node is in records, in item order, then sorts them by label.
	 * records must be non-null whenever the ledger has items, since contains is called on it once
	 * per item.
	 */
	List<LabeledItem<RouteNode>> filterByRecords(final Set<RouteNode> records) {
		List<LabeledItem<RouteNode>> filtered = new ArrayList<LabeledItem<RouteNode>>();

		for (SelectableDimensionModel candidate : getReadOnlyItems()) {
			if (!records.contains(candidate.getBaseDimension().getItem()))
				continue;

			filtered.add(candidate.getBaseDimension());
		}

		Collections.sort(filtered, Label.COMPARATOR);

		return filtered;
	}

	LabeledItem<RouteNode> findDimensionFor(final RouteNode node) {
		if (node == null)
			return null;

		// Linear scan that returns the first item whose base node equals node; when nothing
		// matches, the result is null.
		for (SelectableDimensionModel candidate : getReadOnlyItems()) {
			if (!node.equals(candidate.getBaseDimension().getItem()))
				continue;

			return candidate.getBaseDimension();
		}

		return null;
	}

	private LedgerAuthority authority;
	private int index;
	private DocumentPage root;
	private Label label;
	private LabelValue value;
	private boolean noteLedger;
	private boolean denseIndex;

	private LabeledItem<LedgerAuthority> parent;

	private List<SelectableDimensionModel> itemList = new ArrayList<SelectableDimensionModel>();
	/**
	 * A read-only view over itemList, so items added through addItem appear here, but callers
	 * cannot modify the list through it.
	 */
	private List<SelectableDimensionModel> readOnlyItems = Collections.<SelectableDimensionModel>unmodifiableList(this.itemList);

	private Tracker tracker;
}
