/*
 * Exposes the loaded catalog's title, or null when nothing is loaded, passed through the owner's
 * translator; setSink must run before any read, because sink is used unchecked.
 */
package com.misalia.app.uimodel.dimension;

/**
 * Model used for name of dimension loaded.
 */
class TranslatedTitleModel extends com.misalia.app.common.binding.AbstractValueSource<String> {

	final DimensionModel owner;

	TranslatedTitleModel(DimensionModel owner) {
		super();
		this.owner = owner;
	}

	public String getText() {
		return (String) owner.sink.translate(owner.current == null ? null : owner.current.getTitle());
	}

	public String getValue() {
		return getText();
	}

}
