package com.misalia.app.common.label;

import com.misalia.basis.label.Label;

import java.io.Serializable;

/**
 * What a client asks an application to label: a member of one of its dimensions.
 */
public final class DimensionRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Label dimension;

	private final Label member;

	public DimensionRequest(final Label dimension, final Label member) {
		this.dimension = dimension;
		this.member = member;
	}

	public Label getDimension() {
		return dimension;
	}

	public Label getMember() {
		return member;
	}

	@Override
	public String toString() {
		return dimension + "=" + member;
	}
}
