/*
 * Collects dimension filter bindings from the lines between BEGIN-FILTERS and END-FILTERS into a
 * CsvExporter; inFilters carries the in-block state between calls.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.kernel.text.TextSource;

final class FilterParser extends AbstractRowLoader {
	private boolean inFilters;

	FilterParser(final TextSource source) {
		super(source);
	}

	// Response Writer Factory

	public CsvExporter createFilterState() {
		return new CsvExporter();
	}

	// Response Writer

	public boolean parseLine(String line, CsvExporter value) {
		if(inFilters) {
			if("END-FILTERS".equals(line)) {
				inFilters = false;
				return true;
			} else {
				if(line.length() > 0) {
					// Get the dimension expression binding.
					final DimensionExpressionBinding bind = DimensionExpressionBinding.parse(line);
					value.addColumn(bind);
					return true;
				} else {
					// Blank lines inside the block are accepted but add no binding.
					return true;
				}
			}
		} else if("BEGIN-FILTERS".equals(line)) {
			inFilters = true;
			return true;
		} else {
			// Returning false tells the caller the line is not part of a filter block.
			return false;
		}
	}

	@Override
	public boolean parseLine(final String line, final ResponseWriter2 value) {
		// The cast throws ClassCastException unless the writer is a CsvExporter, as createParser
		// supplies.
		return parseLine(line, (CsvExporter) value);
	}

	@Override
	public ResponseWriter2 createParser() {
		return createFilterState();
	}
}
