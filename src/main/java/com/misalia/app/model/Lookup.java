/*
 * Resolves, for a view dimension, a primary fiscal-year value and a secondary item from fixed
 * lists given at construction. Both lookup methods return null for a disabled view or for one
 * lacking a value or a fallback. Otherwise they build a ValueResolver over values and secondary
 * and take the first or second part of its result. The lists are wrapped read-only at
 * construction, and only the enabled flag can change later.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.entity.DocumentPage;
import com.misalia.app.api.model.entity.FiscalYear;
import com.misalia.app.api.model.entity.LookupModel;
import com.misalia.app.api.model.entity.ViewDimensionModel;
import com.misalia.app.common.resolve.ValueResolver;
import com.misalia.basis.data.item.LabeledItem;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class Lookup implements LookupModel, Serializable {
	public Lookup(final int order, final DocumentPage root, final boolean visible, final List<LabeledItem<FiscalYear>> values, final List<LabeledItem> secondary, final List<ViewDimensionModel> views) {
		this.order = order;
		this.root = root;
		// The constructor's visible argument becomes the enabled flag. The lookups check the
		// view's enabled state, not this one.
		this.enabled = visible;
		// Each list is wrapped without copying, so a null list fails here at construction, and
		// later changes to the caller's lists still show through the views.
		this.views = Collections.<ViewDimensionModel>unmodifiableList(views);
		this.values = Collections.<LabeledItem<FiscalYear>>unmodifiableList(values);
		this.secondary = Collections.<LabeledItem>unmodifiableList(secondary);
	}

	public int getOrder() {
		return this.order;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(final boolean value) {
		this.enabled = value;
	}

	public LabeledItem<FiscalYear> lookupValue(final ViewDimensionModel view) {
		if (!view.isEnabled())
			return null;

		if (view.getValue() == null)
			return null;

		if (view.getFallback() == null)
			return null;

		ValueResolver builder = new ValueResolver(this.values, this.secondary);
		// The resolver receives one less than the view's count, so a count of 3 passes 2 and a
		// count of 1 passes 0. Each call builds a new resolver and computes the full pair even
		// though only the first part is kept.
		LabeledItem<FiscalYear> value = builder.resolve(view.getValue(), view.getFallback(), view.getCount() - 1).first;

		return value;
	}

	public LabeledItem lookupSecondary(final ViewDimensionModel view) {
		if (!view.isEnabled())
			return null;

		if (view.getValue() == null)
			return null;

		if (view.getFallback() == null)
			return null;

		ValueResolver builder = new ValueResolver(this.values, this.secondary);
		// Same guards and resolution as lookupValue, but this keeps the second part of the pair.
		LabeledItem<FiscalYear> value = builder.resolve(view.getValue(), view.getFallback(), view.getCount() - 1).second;

		return value;
	}

	public DocumentPage getRoot() {
		return root;
	}

	public List<ViewDimensionModel> getViews() {
		return views;
	}

	public List<LabeledItem<FiscalYear>> getValues() {
		return values;
	}

	public List<LabeledItem> getSecondary() {
		return secondary;
	}

	private final int order;
	private final DocumentPage root;
	private boolean enabled;
	private final List<ViewDimensionModel> views;
	private final List<LabeledItem<FiscalYear>> values;
	private final List<LabeledItem> secondary;
}
