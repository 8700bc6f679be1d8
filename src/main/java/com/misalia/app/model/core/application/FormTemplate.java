package com.misalia.app.model.core.application;

import com.misalia.basis.label.Label;
import com.misalia.basis.model.types.DataKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The form template of a package's Excel book: the label of the dimension that it varies over and,
 * for the key of each member, the variant that holds the template's content for that member. A
 * package stores it as text: the label on the first line, then one line per variant, the member's
 * label followed by the content's items, tab-separated.
 */
public final class FormTemplate {

	private final Label label;

	private final Map<DataKey, Variant> variants;

	private FormTemplate(final Label label, final Map<DataKey, Variant> variants) {
		this.label = label;
		this.variants = Collections.unmodifiableMap(variants);
	}

	/**
	 * @return the template that the text holds; null for null
	 */
	public static FormTemplate parse(final String text) {
		if (text == null) {
			return null;
		}
		final String[] lines = text.split("\n");
		final Map<DataKey, Variant> variants = new LinkedHashMap<DataKey, Variant>();
		for (int i = 1; i < lines.length; i++) {
			final String[] items = lines[i].split("\t", -1);
			if (!items[0].isEmpty()) {
				variants.put(Label.of(items[0]), new Variant(Arrays.asList(items).subList(1, items.length)));
			}
		}
		return new FormTemplate(Label.of(lines[0]), variants);
	}

	/**
	 * @return the label of the dimension that the template varies over
	 */
	public Label label() {
		return label;
	}

	/**
	 * @return the variants by the key (label) of their member
	 */
	public Map<DataKey, Variant> getVariants() {
		return variants;
	}

	/** The template's content for one member. */
	public static final class Variant {

		private final List<String> content;

		Variant(final List<String> content) {
			this.content = new ArrayList<String>(content);
		}

		/**
		 * @return the content's items, in their order
		 */
		public List<String> getContent() {
			return content;
		}
	}
}
