/*
 * Adapts a caller's StringBuilder to FluentAppendable: each method writes straight into that
 * shared builder and returns this sink, so appends chain, and ints and longs come out as decimal
 * text.
 */
package com.misalia.basis.util.codec;

/**
 * Appends to a StringBuilder, numbers in decimal.
 */
final class BuilderNumberSink implements FluentAppendable {

	private final StringBuilder builder;

	BuilderNumberSink(final StringBuilder builder) {
		this.builder = builder;
	}

	@Override
	public FluentAppendable appendInt(int value) {
		builder.append(value);
		return this;
	}

	@Override
	public FluentAppendable appendLong(long value) {
		builder.append(value);
		return this;
	}

	@Override
	public FluentAppendable appendSequence(CharSequence content) {
		builder.append(content);
		return this;
	}

	@Override
	public FluentAppendable appendRange(CharSequence content, int minIndex, int maxIndex) {
		// maxIndex is exclusive, as in StringBuilder.append(CharSequence, int, int); a range
		// outside content throws IndexOutOfBoundsException.
		builder.append(content, minIndex, maxIndex);
		return this;
	}

	@Override
	public FluentAppendable appendChar(char content) {
		builder.append(content);
		return this;
	}
}
