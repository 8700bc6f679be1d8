/*
 * Immutable binding of a dimension label, a section and a member rule, exposed through
 * PositionInfo.
 */
package com.misalia.app.common.document;

public final class DimensionBinding implements PositionInfo {
	private final com.misalia.basis.label.Label dimension;

	private final com.misalia.basis.core.Localizable section;
	private final com.misalia.app.common.dimension.model.MemberRule descriptor;


	DimensionBinding(com.misalia.basis.label.Label dimension, com.misalia.basis.core.Localizable section, com.misalia.app.common.dimension.model.MemberRule descriptor) {
		super();
		this.dimension = dimension;
		this.section = section;
		this.descriptor = descriptor;
	}

	/**
	 * Getter names differ from the fields: getRange returns the dimension label, getKind the
	 * section, and getDimension the member rule.
	 */
	@Override
	public com.misalia.basis.label.Label getRange() {
		return dimension;
	}

	@Override
	public com.misalia.basis.core.Localizable getKind() {
		return section;
	}

	@Override
	public com.misalia.app.common.dimension.model.MemberRule getDimension() {
		return descriptor;
	}

}
