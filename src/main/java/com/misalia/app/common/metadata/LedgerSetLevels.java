package com.misalia.app.common.metadata;

import com.misalia.app.common.ledger.SectionType;

/**
 * The parts of an application that its ledger-set metadata is made of, each kept as one section
 * of the metadata.
 */
public enum LedgerSetLevels {
	/** The period structure. */
	PERIOD(SectionType.PERIOD_STRUCTURE),
	/** The scenarios: each scenario's previous-year scenario. */
	SPACE_PRIMARY(SectionType.SCENARIO_RELATIONSHIPS),
	/** The scenarios: each scenario's leaf period unit. */
	SPACE_SECONDARY(SectionType.LEAF_PERIOD_UNIT_LABELS),
	/** The scenarios: each scenario's assured view. */
	SPACE_TERTIARY(SectionType.ASSURED_VIEW_LABELS),
	/** The scenarios that allow editing aggregated numeric values. */
	SPACE_QUATERNARY(SectionType.LABELS_OF_SCENARIOS_ALLOWING_EDIT_OF_AGGREGATED_NUMERIC_VALUES),
	/** The scenarios that keep editable aggregated numeric values. */
	SPACE_QUINARY(SectionType.LABELS_OF_SCENARIOS_PRESERVING_EDITABLE_AGGREGATED_NUMERIC_VALUES),
	/** The fiscal years: each year's previous year. */
	VIEW(SectionType.FY_RELATIONSHIPS),
	/** One dimension (line item). */
	LINE_ITEM(SectionType.DIMENSION),
	/** One ledger. */
	LEDGER(SectionType.LEDGER),
	/** The ledger mask expression. */
	GENERATION(SectionType.MASK_EXPRRESION);

	private final SectionType section;

	LedgerSetLevels(SectionType section) {
		this.section = section;
	}

	/** The metadata section that holds this part. */
	public SectionType getSection() {
		return section;
	}
}
