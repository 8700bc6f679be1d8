package com.misalia.app.common.document;

import com.misalia.basis.core.Localizable;
import com.misalia.basis.label.Label;
import com.misalia.basis.catalog.LabelEntry;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable value object. The members list is stored by reference, not copied.
 */
public final class ParameterRange implements Serializable, com.misalia.app.common.data.Participant {
	private final Label dimension;
	private final Localizable section;
	private final List<LabelEntry> members;

	public ParameterRange(Label dimension, Localizable criteria, List<LabelEntry> members) {
		super();
		this.dimension = dimension;
		this.section = criteria;
		this.members = members;
	}

	public Label getDimension() {
		return dimension;
	}

	public Localizable getSection() {
		return section;
	}

	public List<LabelEntry> getMembers() {
		return members;
	}

	/** The dimension: the parameter's key. */
	@Override
	public Label getKey() {
		return dimension;
	}

	/** The section: the parameter's caption. */
	@Override
	public Localizable getLabel() {
		return section;
	}

	/** The members: the parameter's values. */
	@Override
	public List<LabelEntry> getValues() {
		return members;
	}

	@Override
	public String toString() {
		// Example: a dimension d with members a and b gives "ParameterRange[DIM=d, MEM=a, b]". A
		// null members list throws here.
		StringBuilder ret = new StringBuilder();
		ret.append("ParameterRange[DIM=");
		ret.append(dimension);
		ret.append(", MEM=");
		int i = 0;
		for (LabelEntry o : members) {
			if (i > 0) {
				ret.append(", ");
			}
			ret.append(o.label());
			++i;
		}
		ret.append("]");
		return ret.toString();
	}

}
