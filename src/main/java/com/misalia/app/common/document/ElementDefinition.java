/*
 * Extends a document element with definition data: titles, repeatable and optional flags, loop
 * ancestor lists, cached values, and optional support for creating new elements.
 */
package com.misalia.app.common.document;

import java.util.List;

public interface ElementDefinition extends DocumentElement {
	/**
	 * Gets the title list.
	 *
	 * @return The title list.
	 */
	List<String> getTitles();

	boolean isRepeatable();

	boolean isOptional();

	List getSpecScope();

	List<DocumentElement> getLoopDetailAncestors();

	List<DocumentElement> getLoopAncestors();

	int getIndexCache();

	List<LoopItem> buildLoopAncestors();

	List<LoopItem> buildLoopDetailAncestors();

	boolean getIntCache();

	default boolean isMergeable() {
		return false;
	}

	/**
	 * By default an element cannot be added to.
	 */
	default Addability getAddability() {
		return Addability.NOT_ADDABLE;
	}

	/**
	 * Throws UnsupportedOperationException unless overridden, as does createNextElement below, so
	 * the default implementation never creates an element.
	 */
	default LoopDetail createElementIfAbsent(final LoopItem tables) {
		throw new UnsupportedOperationException("CreateElementIfAbsent not supported.");
	}

	default LoopDetail createNextElement() {
		throw new UnsupportedOperationException("createNextElement not supported.");
	}
}
