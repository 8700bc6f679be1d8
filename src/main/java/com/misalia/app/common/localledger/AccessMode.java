/*
 * Pairs each access mode with readable and writable flags.
 */
package com.misalia.app.common.localledger;

public enum AccessMode {

	/**
	 * Order matters: ProtectionLevel treats a later constant as the stricter mode.
	 */
	READ_WRITE(true, true),

	READ_ONLY(true, false),

	/**
	 * 参照、更新両方とも禁止せれている場合。
	 */
	PROHIBITED(false, false);

	final boolean readable;
	final boolean writable;

	AccessMode(boolean readable, boolean writable) {
		this.readable = readable;
		this.writable = writable;
	}
}
