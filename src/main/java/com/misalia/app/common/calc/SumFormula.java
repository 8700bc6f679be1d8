/*
 * Computes a total by adding or subtracting the values of the rows referenced by the evaluated
 * rule's active steps. It works either for one period range or slot by slot for a batch of period
 * indexes. Each step finds its dependent state by key and position and skips it when absent or
 * still changing. Otherwise the step's owner evaluates it under the dependent rule's own scope.
 */
package com.misalia.app.common.calc;

import com.misalia.app.common.period.PeriodRange;
import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.basis.label.Label;

import java.util.Arrays;

/**
 * 参照先の行の値を加減算して集計する計算ルール。
 */
final class SumFormula extends StandardColumn {

	SumFormula(String entity, Label note, RuleStructure policy, ChangeRecord[] steps) {
		// No scope or calculator is set for the column itself; the arithmetic below uses each
		// step's owner instead.
		super(entity, note, (ChangeStrategy) null, (ChangeOwner) null);
		this.policy = policy;
		// The step array is stored as given, not copied.
		this.stepsTemplate = steps;
	}

	SumFormula(String entity, Label note, ChangeRecord[] steps) {
		this(entity, note, RuleStructure.TRUE, steps);
	}

	SumFormula(String entity, StandardColumn source) {
		super(entity, source);
	}

	SumFormula(String entity, Label note, StandardColumn source, RuleStructure policy) {
		super(entity, note, source, source.scope, source.kind, policy);
	}

	SumFormula(String entity, StandardColumn source, RuleStructure policy) {
		super(entity, source, policy);
	}

	@Override
	public long calculateNumericValue(CalcState ev, PeriodRange range) {

		// Steps are read from the rule of the state being evaluated, not from this instance, and
		// the cast requires that rule to be a StandardColumn.
		StandardColumn er = (StandardColumn)ev.rule();
		CalcState depFv = null;
		// fvSequence advances for every step, skipped ones included, so the n-th step always looks
		// up position n for its key.
		int fvSequence = 0;
		long total = 0;

		// 参照するエンティティの値を集計する。
		for (ChangeRecord step : er.activeSteps) {
			depFv = ev.at(step.key, fvSequence++);
			if (depFv == null || depFv.hasChanges()) {
				// 参照先が無い または未確定の場合は集計しない
				continue;
			}
			// The dependent's own scope is used, not this column's; e.g. step A inclusive giving
			// 100 and step B exclusive giving 30 yield 100 - 30 = 70, and long arithmetic wraps
			// silently on overflow.
			long value =
					step.owner.evaluate(depFv, range, ((StandardColumn)depFv.rule()).scope);
			if (step.inclusive) {
				total = total + value;
			} else {
				total = total - value;
			}
		}
		return total;
	}

	@Override
	public void updateNonNumericValues(CalcState ev, int[] indexes, long[] values, PeriodIndexTable reference) {

		// The whole array is zeroed first because each step accumulates into it with += and -=;
		// slots beyond indexes.length also end at zero.
		Arrays.fill(values, 0);

		StandardColumn er = (StandardColumn)ev.rule();
		CalcState depFv = null;
		int fvSequence = 0;

		// 参照するエンティティの値を集計する。
		for (final ChangeRecord step : er.activeSteps) {
			depFv = ev.at(step.key, fvSequence++);
			if (depFv == null || depFv.hasChanges()) {
				// 参照先が無い または未確定の場合は集計しない
				continue;
			}
			// The scope is taken once per step from the dependent rule and reused for every period
			// index.
			StandardColumn scd = (StandardColumn)depFv.rule();
			ChangeStrategy scope = scd.scope;
			// The sign is chosen once per step, outside the period loop; slot i collects the
			// signed sum for the period at indexes[i].
			if (step.inclusive) {
				int index = 0;
				for (int range : indexes) {
					final long value =
							step.owner.evaluate(depFv, reference.viewAt(range), scope);
					values[index++] += value;
				}
			} else {
				int index = 0;
				for (int range : indexes) {
					final long value =
							step.owner.evaluate(depFv, reference.viewAt(range), scope);
					values[index++] -= value;
				}
			}
		}
	}
}
