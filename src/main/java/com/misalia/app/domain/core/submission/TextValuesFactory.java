package com.misalia.app.domain.core.submission;

import com.misalia.basis.kernel.text.TextSource;

/**
 * Creates the text exporter of a RETRIEVE-TEXT-VALUES request. Within shared rowset units the
 * texts go into the shared cross table; without them they are written directly.
 */
final class TextValuesFactory extends AbstractRowLoader {

	private final CrossTableBuilder rowSets;

	TextValuesFactory(final TextSource source, final CrossTableBuilder rowSets) {
		super(source);
		this.rowSets = rowSets;
	}

	@Override
	public ResponseWriter2 createParser() {
		return new ExcelLinkTextExporter(rowSets);
	}
}
