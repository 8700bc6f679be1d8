package com.misalia.app.common.ledger;

import com.misalia.basis.label.Label;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a {@link MetadataDiff} from the entries of other diffs. An entry added later replaces an
 * earlier one with the same section, and the version table is the one of the diff added last.
 */
final class Cell {

	private final Map<VersionKey, Object> values = new HashMap<VersionKey, Object>();
	private VersionTable source = VersionTable.EMPTY;

	void add(MetadataDiff diff) {
		values.putAll(diff.values);
		if (diff.source != null) {
			source = diff.source;
		}
	}

	void addWithSource(MetadataDiff diff, VersionTable newSource) {
		values.putAll(diff.values);
		source = newSource;
	}

	/** Adds the section of the given kind and label without a value. */
	void addEntry(SectionType kind, Label label) {
		values.put(new VersionKey(kind, label), null);
	}

	MetadataDiff build() {
		return new MetadataDiff(source, values);
	}
}
