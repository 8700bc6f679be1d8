package com.misalia.app.common.views;

/**
 * The blank item that a choice list shows before its choices: choosing it chooses none. It shows
 * as empty text.
 */
public final class EmptyChoice {

	public static final EmptyChoice VALUE = new EmptyChoice();

	private EmptyChoice() {
	}

	@Override
	public String toString() {
		return "";
	}
}
