/*
 * Loader whose parser is a new ActiveUnitWriter bound to the shared CrossTableBuilder, so every
 * writer it creates shares the same builder.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.kernel.text.TextSource;

final class RowDimensionFactory extends AbstractRowLoader {

	private final CrossTableBuilder rowSets;

	RowDimensionFactory(final TextSource source, final CrossTableBuilder rowSets) {
		super(source);
		this.rowSets = rowSets;
	}

	public ActiveUnitWriter createReader() {
		return new ActiveUnitWriter(rowSets);
	}

	@Override
	public ResponseWriter2 createParser() {
		return createReader();
	}
}
