package com.misalia.app.common.schema.fields;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The choices of a form's field, in the order that they are offered.
 */
public final class OptionList {

	private final List<OptionItem> items = new ArrayList<>();

	public void add(final OptionItem item) {
		items.add(item);
	}

	public List<OptionItem> getItems() {
		return Collections.unmodifiableList(items);
	}
}
