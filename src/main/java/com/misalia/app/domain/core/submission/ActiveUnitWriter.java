/*
 * Renders a document either the usual way or, when given a CrossTableBuilder, as one unit of a
 * cross table. In that case it reserves a field index for each cell, decides whether this unit
 * fills the builder, and pushes the builder's values out at the trailer. Each overridden hook
 * checks hasBuilder first and falls back to the DocumentRenderer behaviour when the builder is
 * null. onLedgerLoaded must run before wrapRecord, writeContent and writeTrailer, because it sets
 * iterationKeys and the active flag they read. writeTrailer ends with reset, which clears the
 * builder, so the instance afterwards behaves as a plain renderer.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.common.data.Factor;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.localledger.LedgerView;
import com.misalia.app.common.memberset.MemberMap;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.logging.Logger;

import java.io.Writer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

final class ActiveUnitWriter extends DocumentRenderer {

	private static final Class OWNER = ActiveUnitWriter.class;
	static final Logger LOG = new Logger(OWNER);

	/**
	 * Set only in onLedgerLoaded; true when this unit is the one that writes into the builder.
	 */
	private boolean active;
	CrossTableBuilder builder;
	int[] fieldIndexes;
	Set<Label> iterationKeys;

	/**
	 * <p>
	 * Construct the ActiveUnitWriter.
	 * </p>
	 */
	ActiveUnitWriter(final CrossTableBuilder builder) {
		super();
		this.builder = builder;
	}

	@Override
	public void reset() {
		super.reset();
		builder = null;
		fieldIndexes = null;
		iterationKeys = null;
	}

	private boolean hasBuilder() {
		return builder != null;
	}

	// PARSER

	@Override
	protected void onLedgerLoaded(final LedgerRegistry ledgerInstance) {
		if(hasBuilder()) {
			// One index per cell: for example, 3 row headers by 4 column headers give 12 slots,
			// filled by 12 successive nextFieldIndex calls.
			fieldIndexes = new int[rowHeaders.length * columnHeaders.length];
			for(int i = 0; i < fieldIndexes.length; i++) {
				fieldIndexes[i] = builder.nextFieldIndex();
			}

			// Save the set of other dimensions, if any
			final Set<Label> otherDimensions = new HashSet<Label>(ledgerInstance.getUsedDimensionsOf(subject));
			otherDimensions.removeAll(Arrays.asList(pageDimensions));
			otherDimensions.removeAll(Arrays.asList(rowDimensions));
			otherDimensions.removeAll(Arrays.asList(columnDimensions));
			iterationKeys = otherDimensions;

			LOG.debug("PAGE DIMENSIONS=", pageDimensions);
			LOG.debug("ROW DIMENSIONS=", rowDimensions);
			LOG.debug("COLUMN DIMENSIONS=", columnDimensions);
			LOG.debug("ITERATION KEY DIMENSIONS=", iterationKeys);

			// Active only if rendering is not disabled, the builder is not built yet, and the
			// builder holds keys for every leftover dimension.
			active = !disabled && !builder.isBuilt() && builder.hasAllKeys(otherDimensions);

			LOG.debug("IS ACTIVE UNIT=", active);
		} else {
			super.onLedgerLoaded(ledgerInstance);
		}
	}

	@Override
	protected void wrapRecord(final LedgerView record) {
		if(hasBuilder()) {
			final Factor group = builder.aggregateFor(iterationKeys);
			final MemberMap aggregate = group.value();
			// Narrows the builder's aggregate to the record's own tuple before the record is
			// written.
			final DimensionFilter accessFilter = buildAccessFilter(record.getTuple());
			writeRecord(record, accessFilter.apply(aggregate));
		} else {
			super.wrapRecord(record);
		}
	}

	/**
	 * The filter that lets the record's own key pass.
	 */
	private DimensionFilter buildAccessFilter(final LabelList key) {
		return new DimensionFilter(this, new ResponsibilityKeys[] {ResponsibilityKeys.of(key)});
	}

	@Override
	public void writeContent(final Writer writer) {
		if(hasBuilder()) {
			if(active) {
				// The ledger must be writable while the RowCollector processes it; writeTrailer
				// sets it back to read-only.
				ledger.setReadOnly(false);

				final RowCollector collector = new RowCollector(this);
				ledger.setCollector(collector);
				ledger.process();

				LOG.debug("CELL COUNT=", collector.rowCount);
			}
		} else {
			super.writeContent(writer);
		}
	}

	@Override
	public void writeTrailer(final Writer writer) {
		if(hasBuilder()) {
			ledger.setReadOnly(true);
			// An inactive unit still processes the ledger, now read-only, before field values are
			// emitted.
			if(!active) {
				ledger.process();
			}
			builder.forEachKey(new FieldValueEmitter(this));
			ledger = null;

			writeBeginResponse(writer);
			writeEnd(writer);

			// Clearing the builder here makes any later call take the DocumentRenderer paths.
			reset();
		}
	}
}
