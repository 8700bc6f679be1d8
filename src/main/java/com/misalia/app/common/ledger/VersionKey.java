package com.misalia.app.common.ledger;

import com.misalia.basis.label.Label;

import java.util.Objects;

/**
 * Names one section of the ledger metadata: its kind, and for sections that hold several
 * labelled values, the label of one of them (null for single-valued sections).
 */
final class VersionKey implements java.io.Serializable {

	final SectionType kind;
	final Label label;

	VersionKey(SectionType kind) {
		this(kind, null);
	}

	VersionKey(SectionType kind, Label label) {
		this.kind = kind;
		this.label = label;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof VersionKey)) {
			return false;
		}
		VersionKey other = (VersionKey) obj;
		return kind == other.kind && Objects.equals(label, other.label);
	}

	@Override
	public int hashCode() {
		return Objects.hash(kind, label);
	}

	@Override
	public String toString() {
		return label == null ? String.valueOf(kind) : kind + ":" + label;
	}
}
