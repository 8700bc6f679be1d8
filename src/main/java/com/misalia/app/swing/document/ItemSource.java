/*
 * Supplies the chooser for a cell from the EditorModel's current item: the selected object, and a
 * fresh list model of that item's options whose selections go to a SelectionListener.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.binding.ChoiceListModel;
import com.misalia.app.common.binding.ChoiceProvider;
import com.misalia.app.common.binding.ChoiceSource;
import com.misalia.app.common.binding.OptionChoiceSource;

import java.util.Collections;

import javax.swing.ListModel;

/**
 * 表形式ドキュメントにおける項目編集装置を提供する。
 */
class ItemSource implements ChoiceProvider {
	ItemSource(EditorModel owner) {
		this.owner = owner;
	}

	final EditorModel owner;

	@Override
	public final Object getSelected() {
		// Returns null when no item has been set.
		return owner.selectedItem.orElse(
			null);
	}

	@Override
	public final ListModel createListModel() {
		// With no item set, the list is built from an empty option list and a null current value;
		// every call makes a new SelectionListener.
		return new ChoiceListModel((ChoiceSource)new OptionChoiceSource(
			owner.owner.editor,
			owner.selectedItem.isPresent() ?
			owner.selectedItem.get().getOptions() :
			Collections.emptyList(),
			owner.selectedItem.isPresent() ?
			owner.selectedItem.get().getValue() :
			null,
			new SelectionListener(this)));
	}

}
