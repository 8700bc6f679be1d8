/*
 * Holds the item being edited in a cell and the provider that supplies its choices. The provider's
 * source is resolved through a LazyHolder using ItemSourceFactory, whose bindings read
 * selectedItem, so the choices follow whatever setSelectedItem stored last.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.binding.BoundItemProvider;
import com.misalia.app.common.binding.ChoiceSource;
import com.misalia.app.common.binding.ItemProvider;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.data.DisplayableValue;

import java.util.Optional;

class EditorModel extends PropertyOwner {
	public EditorModel(CellEditorAdapter owner) {
		this.owner = owner;
		// The field initializers for sourceRegistry and providerFactory have run by this point, so
		// resolveSource can use them here.
		itemProvider = new BoundItemProvider(this,
			resolveSource());
		register(sourceRegistry);
	}

	final CellEditorAdapter owner;

	private ChoiceSource resolveSource() {
		return (ChoiceSource)sourceRegistry.resolve(
			providerFactory);
	}

	public ItemProvider getItemProvider() {
		return itemProvider;
	}

	private final LazyHolder sourceRegistry = new LazyHolder();

	private final ItemProvider itemProvider;

	private final BindingFactory providerFactory =
		new ItemSourceFactory(this);

	/**
	 * Empty until setSelectedItem is called; ItemSource and SelectionListener read it directly.
	 */
	Optional<DisplayableValue> selectedItem =
		Optional.empty();

	public void setSelectedItem(DisplayableValue item) {
		// A null item is stored as an empty Optional and does not fail.
		selectedItem = Optional.ofNullable(item);
	}

}
