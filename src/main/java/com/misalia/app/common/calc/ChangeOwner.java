package com.misalia.app.common.calc;

import com.misalia.app.common.period.PeriodRange;

/**
 * Which value of a period range a calculation takes from a line: the value at the range's end,
 * the value just before the range, or the change over the range.
 */
enum ChangeOwner {
    END {
        @Override
        int indexIn(PeriodRange range) {
            return range.getEnd();
        }

        @Override
        long evaluate(CalcState state, PeriodRange range, ChangeStrategy scope) {
            return scope == ChangeStrategy.FLOW ? sum(state, range) : state.getLong(range.getEnd());
        }
    },
    NET {
        @Override
        int indexIn(PeriodRange range) {
            return range.getEnd();
        }

        @Override
        long evaluate(CalcState state, PeriodRange range, ChangeStrategy scope) {
            if (scope == ChangeStrategy.FLOW) {
                return sum(state, range);
            }
            return state.getLong(range.getEnd()) - PREV.evaluate(state, range, scope);
        }
    },
    PREV {
        /** -1, the last value of the vector before the first period, when the range starts at 0. */
        @Override
        int indexIn(PeriodRange range) {
            return range.getStart() - 1;
        }

        @Override
        long evaluate(CalcState state, PeriodRange range, ChangeStrategy scope) {
            if (range.getStart() == 0) {
                return scope == null ? ChangeStrategy.BALANCE.startValue(state) : scope.startValue(state);
            }
            return state.getLong(range.getStart() - 1);
        }
    };

    /** The period index whose value this owner reads for the range. */
    abstract int indexIn(PeriodRange range);

    /** The value this owner takes from the state over the range; a null scope reads balances. */
    abstract long evaluate(CalcState state, PeriodRange range, ChangeStrategy scope);

    private static long sum(CalcState state, PeriodRange range) {
        long total = 0;
        for (int i = range.getStart(); i <= range.getEnd(); i++) {
            total += state.getLong(i);
        }
        return total;
    }
}
