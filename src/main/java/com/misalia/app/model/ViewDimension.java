/*
 * Describes one view dimension under an optional parent, wrapping a labeled scenario-mode node
 * with the value, fallback and count that Lookup uses for resolution. While disabled, the getters
 * for value, fallback and count report null, null and 0, whatever was stored. The stored settings
 * come back unchanged once the dimension is enabled again.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.entity.FiscalYear;
import com.misalia.app.api.model.dto.ScenarioMode;
import com.misalia.app.api.model.entity.ViewDimensionModel;
import com.misalia.basis.data.item.EntityReference;
import com.misalia.basis.label.Label;
import com.misalia.basis.data.item.LabeledItem;

import java.io.Serializable;

public class ViewDimension implements ViewDimensionModel, Serializable {
	public ViewDimension(final EntityReference parent, final LabeledItem<ScenarioMode> node) {
		this.parent = parent;
		this.dimension = node;
	}

	public Label label() {
		return this.dimension.label();
	}

	public boolean isTopLevel() {
		return getParent() == null;
	}

	public EntityReference getParent() {
		return parent;
	}

	@Override
	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * The parent and the wrapped scenario-mode node are fixed at construction; label() delegates
	 * to that node, so a null node makes label() fail.
	 */
	@Override
	public LabeledItem<FiscalYear> getValue() {
		// The setters store values whatever the enabled state, so settings can be prepared while
		// disabled. Lookup, seeing null here, returns null without resolving.
		if (!this.enabled)
			return null;

		return this.value;
	}

	public void setValue(final LabeledItem<FiscalYear> value) {
		this.value = value;
	}

	@Override
	public LabeledItem getFallback() {
		if (!this.enabled)
			return null;

		return this.fallback;
	}

	public void setFallback(final LabeledItem fallback) {
		this.fallback = fallback;
	}

	@Override
	public int getCount() {
		// Returning 0 while disabled keeps the count consistent with the null value and fallback
		// reported in the same state.
		if (!this.enabled)
			return 0;

		return this.count;
	}

	public void setCount(final int count) {
		this.count = count;
	}

	public LabeledItem<ScenarioMode> getDimension() {
		return dimension;
	}

	private final EntityReference parent;
	private final LabeledItem<ScenarioMode> dimension;

	private boolean enabled;
	private LabeledItem<FiscalYear> value;
	private LabeledItem fallback;
	private int count;
}
