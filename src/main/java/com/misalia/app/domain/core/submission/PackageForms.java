package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.form.Item;

import java.util.List;

/**
 * The forms of a package: the forms of its form list, in the form list's order.
 */
public final class PackageForms {

	private final List<Item> forms;

	PackageForms(final List<Item> forms) {
		this.forms = forms;
	}

	public List<Item> getAll() {
		return forms;
	}

	/**
	 * @return the forms (getAll)
	 */
	public List<Item> asList() {
		return getAll();
	}
}
