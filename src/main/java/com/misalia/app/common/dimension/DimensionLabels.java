package com.misalia.app.common.dimension;

import com.misalia.basis.label.Label;

/**
 * The labels of the dimensions and members that an application reserves for itself. A reserved
 * label starts with '#', which a user's label cannot.
 */
public final class DimensionLabels {

	/** The scenario dimension. */
	public static final Label SCENARIO = DimensionUtil.scenario;

	/** The first dimension of the period structure: the periods. */
	public static final Label FIRST_PERIOD_DIMENSION = DimensionUtil.period;

	/** The second dimension of the period structure: the views of the periods. */
	public static final Label SECOND_PERIOD_DIMENSION = DimensionUtil.view;

	/** The first key that a business process gives its documents: the fiscal year. */
	public static final Label PRIMARY = DimensionUtil.fy;

	/** The second key that a business process gives its documents: the period. */
	public static final Label SECONDARY = DimensionUtil.period;

	/** The member that stands for all members of a dimension. */
	public static final Label ALL = Label.of("#ALL");

	/** The member that stands for no member of a dimension. */
	public static final Label NONE = DimensionUtil.none;

	private DimensionLabels() {
	}

	/**
	 * @return whether the label is one that the application reserves
	 */
	public static boolean isReserved(Label label) {
		return label != null && label.isHashPrefixed();
	}
}
