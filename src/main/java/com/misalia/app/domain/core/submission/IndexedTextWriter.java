/*
 * Writes a cross table as line-based text: the builder calls writeCell back for each cell, and a
 * row line is emitted only when the row key changes. For cells ([1,2], 0, "x") and ([1,2], 3,
 * null) the output is "R" plus the written key, then "F0", "x", "F3", "B", each followed by CRLF.
 */
package com.misalia.app.domain.core.submission;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;

final class IndexedTextWriter extends ResponseWriter2 implements CellWriter {

	private final CrossTableBuilder builder;

	private int [] lastKey;

	private Writer output;

	IndexedTextWriter(CrossTableBuilder builder) {
		this.builder=builder;
	}
	@Override
	public void writeTrailer(Writer output) throws IOException {

		// The writer is kept in a field because writeCell, called from builder.writeCells, has no
		// other access to it.
		this.output = output;
		this.writeBeginResponse(output);
		builder.writeCells(this);
		writeEndResponse(output);
	}

	@Override
	public void writeCell(int [] key, int columnIndex, String normalizedText) throws IOException {

		// A row line is only written when the row key changes
		if(!Arrays.equals(key, lastKey)) {
			output.append('R');
			builder.writeKey(key, output);
			output.append("\r\n");
			// Only the reference is kept; Arrays.equals compares contents, so a new array holding
			// the same values does not start a new row.
			lastKey = key;
		}

		output.append('F');
		output.append(Integer.toString(columnIndex));
		output.append("\r\n");
		output.append(normalizedText==null ? "B" : normalizedText);
		output.append("\r\n");
	}
}
