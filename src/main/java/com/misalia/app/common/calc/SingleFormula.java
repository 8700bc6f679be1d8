/*
 * A StandardColumn whose value comes from one evaluation of its inherited kind under its inherited
 * scope. It works either for one period range or for a batch of periods looked up by index.
 * Constructors either set the fields directly, optionally copying a dependency array, or take them
 * from a source column.
 */
package com.misalia.app.common.calc;

import com.misalia.app.common.period.PeriodRange;
import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.basis.label.Label;

import java.util.ArrayList;

class SingleFormula extends StandardColumn {

	SingleFormula(String entity, Label note,
			ChangeStrategy scope, ChangeOwner calc,
			Label[] dependentEntities) {
		// Delegates with RuleStructure.TRUE as the policy, so the dependencies are still copied
		// into dependentsList.
		this(entity, note, scope, calc, RuleStructure.TRUE, dependentEntities);
	}

	SingleFormula(String entity, Label note,
			ChangeStrategy scope, ChangeOwner calc,
			RuleStructure policy) {
		super(entity, note, scope, calc);
		this.policy = policy;
	}

	SingleFormula(String entity, Label note,
			ChangeStrategy scope, ChangeOwner calc,
			RuleStructure policy,
			Label[] dependentEntities) {
		super(entity, note, scope, calc);
		this.policy = policy;
		// A fresh list is filled element by element, so later changes to the caller's array do not
		// reach this column; a null array fails here with a NullPointerException.
		this.dependentsList = new ArrayList<>();
		for (Label dependentEntity : dependentEntities) {
			this.dependentsList.add(dependentEntity);
		}
	}

	SingleFormula(String entity, StandardColumn source) {
		super(entity, source);
	}

	SingleFormula(String entity, StandardColumn source, RuleStructure policy) {
		super(entity, source, policy);
	}

	SingleFormula(String entity, StandardColumn source,
			ChangeStrategy scope, ChangeOwner calc, RuleStructure policy) {
		super(entity, source, scope, calc, policy);
	}

	@Override
	public long calculateNumericValue(CalcState ev, PeriodRange range) {

		// The value is whatever kind yields for this state and range under scope; neither
		// dependentsList nor policy is consulted here.
		return kind.evaluate(ev, range, scope);
	}

	@Override
	public void updateNonNumericValues(CalcState ev, int[] indexes, long[] values, PeriodIndexTable reference) {

		// values is written in the same order as indexes, slot i receiving the result for the
		// table view at indexes[i]; it needs at least indexes.length slots, and any later slots
		// are left as they were.
		int index = 0;
		for (final int range : indexes) {
			values[index++] = kind.evaluate(ev, reference.viewAt(range), scope);
		}
	}
}
