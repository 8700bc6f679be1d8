/*
 * Wraps an int as a key that equals, hashes, orders and writes itself to bytes by that value
 * alone; equals requires the exact same class, so a subclass instance never equals a plain IntKey.
 */
package com.misalia.basis.label;

import com.misalia.basis.message.Message;
import com.misalia.basis.util.codec.ByteUtils;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Useful for simple integer ids.
 */
public class IntKey implements ByteKey {

	@Override
	public final boolean equals(Object o) {
		if (o == this)
			return true;
		if (null == o)
			return false;
		if (getClass() != o.getClass())
			return false;
		return value == ((IntKey) o).value;
	}

	@Override
	public final int hashCode() {
		return value;
	}

	@Override
	public final String toString() {
		return Integer.toString(value);
	}

	@Override
	public final Message[] validate() {
		return null;
	}

	@Override
	public final int compareTo(Object o) {
		// The argument is cast, so a non-IntKey throws ClassCastException.
		return compareValue((IntKey) o);
	}

	private final int value;

	public IntKey(int value) {
		this.value = value;
	}

	/**
	 * Explicit comparisons avoid subtraction overflow: MIN_VALUE against 1 gives -1, whereas
	 * MIN_VALUE - 1 would wrap to a positive number.
	 */
	private final int compareValue(IntKey o) {
		if (this.value < o.value)
			return -1;
		if (this.value > o.value)
			return 1;
		return 0;
	}

	@Override
	public byte[] toBytes() {
		try {
			ByteArrayOutputStream stream = new ByteArrayOutputStream(Integer.BYTES);
			ByteUtils.writeInt(value, stream);
			return stream.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
	}
}
