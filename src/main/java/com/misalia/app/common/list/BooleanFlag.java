/*
 * An ActionSource whose enabled state is fixed when it is built; the two shared constants cover
 * both states, and the private constructor allows no other instances.
 */
package com.misalia.app.common.list;

import com.misalia.framework.ui.action.ActionSource;

/**
 * 指定された値を示します。
 * 
 */
public final class BooleanFlag implements ActionSource {
	public static final ActionSource TRUE_FLAG = new BooleanFlag(true);
	public static final ActionSource FALSE_FLAG = new BooleanFlag(false);
	
	private final boolean value;

	private BooleanFlag(boolean value) {
		super();
		this.value = value;
	}

	/**
	 * There is no state to reset, so the enabled value stays the same for the whole life of the
	 * instance.
	 */
	@Override
	public void reset() {
		// NOP
	}

	@Override
	public boolean isEnabled() {
		return value;
	}
}
