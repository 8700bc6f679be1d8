package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.attribute.DimensionFlag;
import com.misalia.app.common.dimension.struct.DimensionComponent;
import com.misalia.basis.label.Label;

/**
 * The dimension facts that an application definition document relies on.
 */
public final class DimensionUtils {

	/** The dimension that every application has and that routes fall back to. */
	public static final Label DEFAULT_DIMENSION = DimensionUtil.account;

	private DimensionUtils() {
	}

	/**
	 * System dimensions are the ones that the application builds from its own tables: scenario,
	 * fiscal year, period and view. The account and change dimensions hold the user's members.
	 */
	public static boolean isSystemDimension(Label label) {
		return DimensionUtil.isBasicKey(label);
	}

	/** BORROWED for a member that refers to another dimension, else DEFAULT. */
	public static DimensionFlag getFlag(DimensionComponent component) {
		return component.getAttribute(DimensionAttributes.REFERENCED_DIMENSION) == null
				? DimensionFlag.DEFAULT : DimensionFlag.BORROWED;
	}

	/** DEFAULT drops the member's reference to another dimension; BORROWED keeps the one it has. */
	public static void setFlag(DimensionComponent component, DimensionFlag flag) {
		if (flag == DimensionFlag.DEFAULT) {
			component.getMember().putSubstitution(DimensionAttributes.REFERENCED_DIMENSION, null);
		}
	}
}
