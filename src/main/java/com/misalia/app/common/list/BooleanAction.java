/*
 * Turns a boolean into a command: setEnabled passes the value to apply, and throws
 * IllegalStateException when isEnabled is false.
 */
package com.misalia.app.common.list;

/**
 * 真偽値操作オブジェクト。
 *
 *
 */
public abstract class BooleanAction implements Enableable {

	@Override public boolean isEnabled() {
		return true;
	}

	@Override public void setEnabled(boolean ok) {
		if(!isEnabled()) throw new IllegalStateException("Not executable !");
		apply(ok);
	}

	protected abstract void apply(boolean ok);
}
