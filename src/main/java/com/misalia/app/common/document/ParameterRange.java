/*
 * Describes one report parameter: a dimension label, a localizable section caption and the member
 * entries that can be chosen. As a data Participant, it is keyed by the dimension, captioned by
 * the section, and offers each member wrapped as a DomainValue.
 */
package com.misalia.app.common.document;

import com.misalia.basis.core.Localizable;
import com.misalia.basis.label.Label;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.label.LocalizedString;
import com.misalia.base.model.value.DomainValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ParameterRange implements Serializable, com.misalia.app.common.data.Participant {
	private final Label dimension;
	private final Localizable section;
	private final List<LabelEntry> members;

	public ParameterRange(Label dimension, Localizable criteria, List<LabelEntry> members) {
		super();
		this.dimension = dimension;
		this.section = criteria;
		// The list is kept as passed, not copied, so the caller's later changes show through
		// getMembers and getValues.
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

	/** The members: the parameter's values, which the report parameter dialog chooses by label. */
	@Override
	public List<DomainValue<Object>> getValues() {
		// A new list is built on each call, with one Member wrapper per entry, in the same order.
		List<DomainValue<Object>> values = new ArrayList<>(members.size());
		for (LabelEntry member : members) {
			values.add(new Member(member));
		}
		return values;
	}

	/** A member as a parameter's value: its label is the key that a point of view takes. */
	private static final class Member implements DomainValue<Object>, Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Each DomainValue method delegates to this entry.
		 */
		private final LabelEntry entry;

		Member(LabelEntry entry) {
			this.entry = entry;
		}

		@Override
		public Label label() {
			return entry.label();
		}

		@Override
		public Object getValue() {
			return entry.getValue();
		}

		@Override
		public LocalizedString getSource() {
			return entry.getLocalized();
		}

		@Override
		public LocalizedString name() {
			return entry.name();
		}

		@Override
		public boolean equals(Object obj) {
			// Equality and hashCode both follow the entry, so wrappers from separate getValues
			// calls compare equal.
			return obj instanceof Member && entry.equals(((Member) obj).entry);
		}

		@Override
		public int hashCode() {
			return entry.hashCode();
		}

		@Override
		public String toString() {
			return entry.toString();
		}
	}

	@Override
	public String toString() {
		StringBuilder ret = new StringBuilder();
		ret.append("ParameterRange[DIM=");
		ret.append(dimension);
		ret.append(", MEM=");
		// The counter only decides whether to write a separator. Example: dimension D with members
		// a and b, if each prints as itself, gives ParameterRange[DIM=D, MEM=a, b].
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
