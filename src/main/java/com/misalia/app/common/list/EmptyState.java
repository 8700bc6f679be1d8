/*
 * A single shared ActionState that always reports active and returns null for both its label model
 * and its parameters, so callers must handle null from both getters.
 */
package com.misalia.app.common.list;

import com.misalia.basis.label.LocalizedString;

import com.misalia.basis.label.Label;

/**
 * 要素を持たない空の {@link ActionState} をサプライします。
 * 
 */
public final class EmptyState implements ActionState {
	/** 唯一のインスタンス。 */
	public static EmptyState INSTANCE = new EmptyState();
	
	private EmptyState() {
		super();
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public Label getModel() {
		return null;
	}

	@Override
	public LocalizedString getParams() {
		return null;
	}
}
