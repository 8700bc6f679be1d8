/*
 * List selection helper over Item values, built from a UI model and a single-selection model. It
 * keeps a reference to its owning ValueFilterPanel.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.basis.model.core.Item;

class ItemModel extends ListSelectionHelper<Item> {

	final ValueFilterPanel owner;

	ItemModel(final UiModel dataModel,
			final SingleSelectionListModel<Item> selectionModel,
			final ValueFilterPanel owner) {

		super(dataModel, selectionModel);
		this.owner = owner;

	}
}
