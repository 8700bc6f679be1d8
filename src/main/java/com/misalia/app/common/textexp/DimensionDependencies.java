/*
 * Collects what an expression depends on: dimension labels, member labels and a flag for using all
 * values. Both label sets are HashSets, so adding the same label twice keeps one entry.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * <p>Зависимости выражения: метки, элементы и признак использования всех значений.</p>
 */
public final class DimensionDependencies {

	private final Set<Label> labels;
	/**
	 * Starts false. setUsesAll overwrites it, so the last call wins.
	 */
	private boolean usesAll=false;
	private final Set<Label> members;

	public DimensionDependencies() {
		this.labels = new HashSet<>();
		this.members = new HashSet<>();
	}

	public void addLabel(Label label) {
		this.labels.add(label);
	}

	void setUsesAll(boolean allValues) {
		this.usesAll = allValues;
	}

	void addMember(Label member) {
		this.members.add(member);
	}

	/**
	 * Returns a read-only view, not a copy: labels added later show through it, and callers cannot
	 * modify it.
	 */
	public Set<Label> getLabels() {
		return Collections.unmodifiableSet(this.labels);
	}

	public boolean usesAll() {
		return this.usesAll;
	}

	public Set<Label> getMembers() {
		return Collections.unmodifiableSet(this.members);
	}
}
