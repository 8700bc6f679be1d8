/*
 * A non-negative long tuple that reports the BAL dimension type and the BALANCE vector factory.
 * All other behaviour comes from NonNegativeTuple.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.VectorFactory;
import com.misalia.app.common.dimension.model.DimensionType;

/**
 * A vector of long values.
 */

final class BalanceTuple extends NonNegativeTuple {
    BalanceTuple( long[] values )
    {
        super( values );
    }

    @Override
    public DimensionType getRange()
    {
        return DimensionType.BAL;
    }

    @Override
    public VectorFactory type()
    {
        return VectorFactories.BALANCE;
    }
}
