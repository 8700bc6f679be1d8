/*
 * Builds the list of property values that the store allows for the panel's selected label entry,
 * with the entry's current value preselected.
 */
package com.misalia.app.uimodel.labels2;

import com.misalia.app.common.model.ListModelSource;
import com.misalia.app.common.model.ReadOnlyListModel;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.common.binding.WindowHolder;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.label.Label;
import com.misalia.basis.data.label.LabeledValue;
import com.misalia.basis.data.label.PropertyValue;
import com.misalia.basis.util.codec.Pair;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class PropertyListSource implements ListModelSource {

	final PropertyPanelModel model;

	PropertyListSource(PropertyPanelModel model) {
		this.model = model;
	}

	public Object getIdentity() {
		// The identity pairs the store snapshot with the selected entry, so it changes when either
		// the store state or the selected row changes.
		return new Pair(this.model.snapshot(),
				this.model.getSelectedItem());
	}

	@SuppressWarnings("serial")
	public ListModel createModel() {
		LabelEntry item = this.model.getSelectedItem();
		if (item == null) {
			// With no selected row, the list is empty.
			return new WindowHolder(Collections.EMPTY_LIST);
		}

		LabeledValue current = this.model.store.getValue(item.label());
		List<PropertyValue> supported = this.model.store.getProperties(item);

		// The current value is matched by label among the supported properties; if no value is
		// stored, nothing is preselected.
		PropertyValue selected = null == current ? null
				: Label.find(supported,
				current.label());

		SelectionListModel list = (SelectionListModel) new WindowHolder(this.model,
				supported, selected, null);

		// if the item is not enabled, the value list is read-only.
		if (!item.isEnabled()) {
			list = (SelectionListModel) new ReadOnlyListModel(list);
		}

		return list;
	}

}
