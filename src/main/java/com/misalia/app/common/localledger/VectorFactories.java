/*
 * Holds five shared factory constants, each pairing a plain constructor with a run constructor for
 * one kind of long ledger value. BALANCE, BOOL_BALANCE and BOOLEAN call dedicated tuple classes,
 * while FLOW and BOOL_FLOW share RangeFactory, which builds anonymous NonNegativeTuple and
 * NegativeTuple subclasses that carry the range. The private constructor leaves the class a holder
 * of these constants only.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.LongVectorFactory;
import com.misalia.app.common.dimension.model.DimensionType;

/**
 * The factories of the long ledger values, one per range. Values that form a cliff (zeros, then
 * one repeated value) become the single (negative) tuples, the others the dense ones.
 */
final class VectorFactories {

    static final LongVectorFactory<LongLedgerValue> BALANCE = new LongVectorFactory<LongLedgerValue>() {
        @Override
        protected LongLedgerValue createPlain(long[] values) {
            return new BalanceTuple(values);
        }

        @Override
        protected LongLedgerValue createRun(int size, int first, long value) {
            return new NegativeBalanceTuple(size, first, value);
        }
    };

    static final LongVectorFactory<LongLedgerValue> BOOL_BALANCE = new LongVectorFactory<LongLedgerValue>() {
        @Override
        protected LongLedgerValue createPlain(long[] values) {
            return new BoolBalanceTuple(values);
        }

        @Override
        protected LongLedgerValue createRun(int size, int first, long value) {
            return new NegativeBoolBalanceTuple(size, first, value);
        }
    };

    static final LongVectorFactory<LongLedgerValue> BOOLEAN = new LongVectorFactory<LongLedgerValue>() {
        @Override
        protected LongLedgerValue createPlain(long[] values) {
            return new BooleanTuple(values);
        }

        @Override
        protected LongLedgerValue createRun(int size, int first, long value) {
            return new NegativeBooleanTuple(size, first, value);
        }
    };

    /**
     * FLOW and BOOL_FLOW use one factory class; only the DimensionType passed in tells their
     * values apart.
     */
    static final LongVectorFactory<LongLedgerValue> FLOW = new RangeFactory(DimensionType.FLOW);

    static final LongVectorFactory<LongLedgerValue> BOOL_FLOW = new RangeFactory(DimensionType.BOOL_FLOW);

    private VectorFactories() {
    }

    /**
     * Factory of the ranges that have no tuple class of their own; its values report the range
     * they were made for.
     */
    private static final class RangeFactory extends LongVectorFactory<LongLedgerValue> {

        /**
         * Captured by every anonymous tuple this factory makes, so each value's getRange returns
         * the range the factory was built with.
         */
        private final DimensionType range;

        RangeFactory(DimensionType range) {
            this.range = range;
        }

        @Override
        protected LongLedgerValue createPlain(long[] values) {
            // Inside the anonymous tuple "this" is the tuple itself, so the factory is kept in a
            // local for type() to return; each value then reports the RangeFactory instance that
            // made it.
            final RangeFactory factory = this;
            return new NonNegativeTuple(values) {
                @Override
                public DimensionType getRange() {
                    return range;
                }

                @Override
                public com.misalia.app.common.calc.VectorFactory type() {
                    return factory;
                }
            };
        }

        @Override
        protected LongLedgerValue createRun(int size, int first, long value) {
            final RangeFactory factory = this;
            // Run values get the same two overrides as plain ones, so a run made by FLOW reports
            // FLOW and this factory, just as a plain FLOW value does.
            return new NegativeTuple(size, first, value) {
                @Override
                public DimensionType getRange() {
                    return range;
                }

                @Override
                public com.misalia.app.common.calc.VectorFactory type() {
                    return factory;
                }
            };
        }
    }
}
