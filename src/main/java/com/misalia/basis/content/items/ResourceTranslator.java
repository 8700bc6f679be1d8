package com.misalia.basis.content.items;

import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.kit.values.Value;
import com.misalia.basis.label.DisplayTranslator;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.util.collections.Translator;

/**
 * Shows an item as its label followed by its name in the language of the resources, a value (a
 * route's participant in the route tree) as the object that it holds; other objects as the
 * display translator of those resources shows them.
 */
public final class ResourceTranslator implements Translator<Object, String> {

	private final DisplayTranslator display;

	public ResourceTranslator(final DocumentSource resources) {
		this.display = new DisplayTranslator(resources);
	}

	@Override
	public String translate(final Object value) {
		if (value instanceof Value) {
			return translate(((Value) value).getObject());
		}
		if (value instanceof Item && ((Item) value).getLocalized() != null) {
			final String name = String.valueOf(this.display.translate(((Item) value).getLocalized()));
			return PlainTranslator.INSTANCE.translate(value) + " " + name;
		}
		if (value instanceof Labeled) {
			return PlainTranslator.INSTANCE.translate(value);
		}
		final Object text = this.display.translate(value);
		return text == null ? null : text.toString();
	}
}
