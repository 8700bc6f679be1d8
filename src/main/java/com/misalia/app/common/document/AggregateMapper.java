package com.misalia.app.common.document;

import com.misalia.app.common.textexp.AggregateType;

/**
 * The evaluation of each aggregation over a cell range. Blank cells are skipped; a range with no
 * number gives EMPTY.
 */
final class AggregateMapper {

    private AggregateMapper() {
    }

    private static final TimestampSource SUM = source(0L, Long::sum);

    private static final TimestampSource MAX = source(Long.MIN_VALUE, Math::max);

    private static final TimestampSource MIN = source(Long.MAX_VALUE, Math::min);

    /** Counts in whole units, so a count of 3 is the unscaled value 3 * 10^PRECISION. */
    private static final TimestampSource COUNT = source(0L,
            (running, value) -> running + com.misalia.basis.number.Decimal.ONE.unscaledValue());

    static EvaluationContext map(AggregateType type) {
        final TimestampSource source;
        switch (type) {
            case SUM:
                source = SUM;
                break;
            case MAX:
                source = MAX;
                break;
            case MIN:
                source = MIN;
                break;
            case COUNT:
                source = COUNT;
                break;
            default:
                throw new IllegalArgumentException("Unknown aggregation: " + type);
        }
        return () -> new StateTracker(source);
    }

    private static TimestampSource source(final long start, final java.util.function.LongBinaryOperator join) {
        return new TimestampSource() {
            @Override
            public long getTimestamp() {
                return start;
            }

            @Override
            public long combine(long running, long value) {
                return join.applyAsLong(running, value);
            }
        };
    }
}
