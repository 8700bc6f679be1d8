/*
 * Three addability modes, each flagging whether adding is allowed; only NOT_ADDABLE forbids it.
 */
package com.misalia.app.common.document;

public enum Addability {
	NOT_ADDABLE(false), SELECTION(true), SINGLE_ACTION(true);

	public final boolean addable;

	private Addability(boolean addable) {
		this.addable = addable;
	}
}
