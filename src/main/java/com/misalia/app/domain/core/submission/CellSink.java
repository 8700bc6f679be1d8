package com.misalia.app.domain.core.submission;

/**
 * Formats each processed cell result into a reused buffer and stores it in the builder at the
 * position given by indexes and count, which the caller sets beforehand.
 */
final class CellSink implements ProcessCallback {

	private final CrossTableBuilder builder;
	private final StringBuilder buffer = new StringBuilder();
	int count;
	int[] indexes;

	CellSink(final CrossTableBuilder builder) {
		this.builder = builder;
	}

	public void onComplete(final boolean isNull, final ValueFormat format, final boolean error, final String message) {
		// The buffer is cleared first, so text from the previous cell cannot leak into this one.
		buffer.setLength(0);
		ResponseWriter2.writeEntry(buffer, isNull, format, error, message);
		builder.setCell(indexes, count, buffer);
	}
}
