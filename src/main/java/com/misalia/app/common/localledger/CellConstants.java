/*
 * Holds an index plus the default scale (four decimals) and precision (taken from Decimal) for
 * stored values.
 */
package com.misalia.app.common.localledger;

import com.misalia.basis.number.Decimal;

public final class CellConstants {
	final int index;

	/** Decimal scale of stored values. */
	public static final int DEFAULT_SCALE = 4;
	public static final int DEFAULT_PRECISION = Decimal.PRECISION;

	public CellConstants(int i) {
		this.index = i;
	}
}
