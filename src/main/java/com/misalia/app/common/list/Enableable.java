/*
 * Declares an enabled flag that callers can both read and set.
 */
package com.misalia.app.common.list;

/**
 * 有効・無効を切り替えられる処理です。
 */
public interface Enableable {

	boolean isEnabled();

	void setEnabled(boolean enabled);
}
