/*
 * Reads the VALUES block line by line into an ExcelLinkExport. inValues carries the in-block state
 * between calls, and BEGIN-VALUES triggers resolveLedger before any value line is added.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.kernel.text.TextSource;

/**
 * Parser for the values section.
 */
final class ValuesParser extends AbstractRowLoader {

	private boolean inValues;

	ValuesParser(final TextSource source) {
		super(source);
	}

	// Response Writer Factory

	public ExcelLinkExport createParseState() {
		return new ExcelLinkExport();
	}

	// ParseState

	public boolean parseLine(final String line, final ExcelLinkExport value) {
		if(inValues) {
			if("END-VALUES".equals(line)) {
				inValues = false;
				return true;
			} else if(line.length() > 0) {
				// A value line is one format code character, an optional 'C' bracket flag at
				// position 1, then the payload from position 2. In keyed mode the payload splits
				// at the first space: payload 'k1 42' gives dimensions 'k1' and value '42', while
				// 'k1' alone gives dimensions 'k1' and an empty value.
				final ValueFormat valueType = ValueFormat.fromCode(line.charAt(0));
				final int lineLength = line.length();
				final boolean includeBrackets = lineLength > 1 && line.charAt(1) == 'C';
				String dimensions;
				String value2;
				if(lineLength > 2) {
					final String value3 = line.substring(2);
					if(!value.keyedValues) {
						dimensions = "";
						value2 = value3;
					} else {
						final int separator = value3.indexOf(' ');
						if(separator < 0) {
							dimensions = value3;
							value2 = "";
						} else {
							dimensions = value3.substring(0, separator);
							value2 = value3.substring(separator + 1);
						}
					}
				} else {
					// Lines of one or two characters still add an entry, with empty dimensions and
					// value.
					dimensions = "";
					value2 = "";
				}
				value.addSheet(valueType, includeBrackets, dimensions, value2);
				return true;
			} else {
				return true;
			}
		} else if("BEGIN-VALUES".equals(line)) {
			inValues = true;
			value.resolveLedger();
			return true;
		}
		return false;
	}

	@Override
	public boolean parseLine(final String line, final ResponseWriter2 value) {
		return parseLine(line, (ExcelLinkExport) value);
	}

	@Override
	public ResponseWriter2 createParser() {
		return createParseState();
	}
}
