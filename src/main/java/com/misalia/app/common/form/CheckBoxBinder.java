package com.misalia.app.common.form;

import javax.swing.AbstractButton;

import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.common.list.UiModelBinder;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * Binds a check box of a form to a model's flag: the box shows the flag, and checking it sets the
 * flag (see {@link UiModelBinder#bindRadio}).
 */
public final class CheckBoxBinder {

	private CheckBoxBinder() {
	}

	public static void bind(final BindingNode model, final AbstractButton checkBox,
			final SelectableValue flag) {
		UiModelBinder.bindRadio(model, checkBox, flag);
	}
}
