package com.misalia.app.common.dimension;

import com.misalia.basis.label.Label;

import java.io.Serializable;

/**
 * The dimensions of a frame.
 */
public class Dimensions implements Serializable {

	/** The dimension whose member is a workspace's business process definition. */
	public static final Label PROCESS = Label.of("#PROCESS");

	/** The dimension whose member is a workspace's relative period. */
	public static final Label PERIOD = DimensionLabels.FIRST_PERIOD_DIMENSION;
}
