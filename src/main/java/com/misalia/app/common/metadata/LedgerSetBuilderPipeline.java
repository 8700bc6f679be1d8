package com.misalia.app.common.metadata;

import com.misalia.app.common.ledger.MetadataDiff;
import com.misalia.app.common.ledger.VersionTable;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the parts of an application's ledger-set metadata, each with its source, and builds the
 * metadata of all of them with the version table of their sources.
 */
public final class LedgerSetBuilderPipeline {

	private final Map<com.misalia.app.common.ledger.SectionType, Object> values =
			new EnumMap<>(com.misalia.app.common.ledger.SectionType.class);
	private final List<Labeled> dimensions = new ArrayList<>();
	private final List<Labeled> ledgers = new ArrayList<>();
	private VersionTable versions = VersionTable.EMPTY;

	/**
	 * Adds the value of a single-valued part. Every part is taken whole, so previous, the version
	 * table of the metadata built before, is not needed to leave parts out.
	 */
	public void add(LedgerSetLevels level, Object value, EntranceSource source, VersionTable previous) {
		values.put(level.getSection(), value);
		record(level, null, source);
	}

	/**
	 * Adds each item under the level that the adapter gives, as the labelled value the adapter
	 * makes of it.
	 */
	public <T> void addAll(Collection<? extends T> items, VersionTable previous, ItemAdapter<T> adapter) {
		for (T item : items) {
			Labeled value = adapter.getLabelAccessor(item);
			if (adapter.getLevel() == LedgerSetLevels.LEDGER) {
				ledgers.add(value);
			} else if (adapter.getLevel() == LedgerSetLevels.LINE_ITEM) {
				dimensions.add(value);
			} else {
				values.put(adapter.getLevel().getSection(), value);
			}
			record(adapter.getLevel(), value.label(), adapter.getSource(item));
		}
	}

	private void record(LedgerSetLevels level, Label label, EntranceSource source) {
		versions = versions.with(level.getSection(), label,
				source.getId() == null ? null : source.getId().toString(), source.getRevision());
	}

	public MetadataDiff build() {
		return MetadataDiff.of(versions, values, dimensions, ledgers);
	}
}
