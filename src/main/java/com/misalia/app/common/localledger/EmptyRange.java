package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.calc.ValueVector;
import com.misalia.app.common.calc.VectorFactory;

/**
 * Immutable singleton instance for an empty range without values.
 */
public final class EmptyRange
		extends NonNegativeTuple {
	public static final EmptyRange INSTANCE = new EmptyRange();

	/**
	 * Creates the singleton empty range.
	 */
	private EmptyRange() {
		// Backed by a zero-length array, so it holds no values.
		super(new long[0]);
	}

	@Override
	public DimensionType getRange() {
		return DimensionType.NONE;
	}

	@Override
	public VectorFactory type() {
		// There is no vector factory; callers must handle null.
		return null;
	}

	/**
	 * Returns this same empty instance.
	 *
	 * @param mask
	 * 		ignored
	 */
	@Override
	public LongLedgerValue restrictTo(ValueVector<Long> mask) {
		return this;
	}

	/**
	 * Combining or concatenating with any values still yields this same empty instance.
	 */
	@Override
	public LedgerValue combineWith(ValueVector values) {
		return restrictTo(values);
	}

	@Override
	public ValueVector concat(ValueVector otherValues) {
		return restrictTo(otherValues);
	}
}
