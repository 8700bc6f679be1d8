package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.app.common.list.WeakBindingModel;
import com.misalia.app.common.widgets.ExpressionField;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * Binds the fields, combo boxes and buttons of a form of the document design screens to its
 * model's values: a {@link ComponentBinder}, whose bind methods it offers.
 */
public class FormBinder extends ComponentBinder {

	protected FormBinder() {
	}

	/**
	 * An expression field shows and edits a text expression that the value holds as a
	 * {@link LocalizedText}, as its language and text pairs (see {@link ExpressionField}).
	 */
	public static WeakBindingModel bind(BindingNode model, ExpressionField field, final ValueHolder<LocalizedText> value) {
		return Bindings.bind(model, field, new ValueHolder<String>() {
			@Override
			public String getValue() {
				return ExpressionField.format(value.getValue());
			}

			@Override
			public void setValue(String text) {
				value.setValue(text == null || text.isEmpty() ? null : LocalizedText.parse(text));
			}

			@Override
			public boolean isEditable() {
				return value.isEditable();
			}
		});
	}
}
