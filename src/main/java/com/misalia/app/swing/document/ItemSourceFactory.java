/*
 * Builds a ChoiceBinding over a new ItemSource that reads the same EditorModel; the key argument
 * does not change the result.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.binding.ChoiceBinding;
import com.misalia.app.common.binding.ChoiceProvider;

class ItemSourceFactory implements BindingFactory {

	ItemSourceFactory(EditorModel owner) {
		this.owner = owner;
	}

	final EditorModel owner;

	@Override
	public Binding create(Object key) {
		ChoiceProvider delegate =
			new ItemSource(owner);
		return new ChoiceBinding(delegate);
	}
}
