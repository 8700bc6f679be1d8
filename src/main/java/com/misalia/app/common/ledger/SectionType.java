/*
 * Fixed set of section kinds; VersionTableHandler turns each version's kind text into one of these
 * with valueOf, so that text must spell a constant exactly.
 */
package com.misalia.app.common.ledger;

/**
 * Reserved words for uniquely identifying the sections in a version table.
 */
public enum SectionType {
	PERIOD_STRUCTURE,
	SCENARIO_RELATIONSHIPS,
	LEAF_PERIOD_UNIT_LABELS,
	ASSURED_VIEW_LABELS,
	FY_RELATIONSHIPS,
	MASK_EXPRRESION,
	DIMENSION,
	LEDGER,
	LABELS_OF_SCENARIOS_ALLOWING_EDIT_OF_AGGREGATED_NUMERIC_VALUES,
	LABELS_OF_SCENARIOS_PRESERVING_EDITABLE_AGGREGATED_NUMERIC_VALUES;

	/**
	 * Both helpers ignore the constant: pickSecond returns its second argument and pickFirst its
	 * first.
	 */
	Object pickSecond(Object uncommittedIdentifier, Object committedIdentifier) { 
		return committedIdentifier;
	};
	Object pickFirst(Object uncommittedIdentifier, VersionEntry entry) { 
		return uncommittedIdentifier;
	};
}
