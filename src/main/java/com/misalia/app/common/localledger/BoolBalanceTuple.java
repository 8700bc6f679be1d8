/*
 * A non-negative long tuple that reports the BOOL_BAL dimension type and the BOOL_BALANCE vector
 * factory. All other behaviour comes from NonNegativeTuple.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.VectorFactory;
import com.misalia.app.common.dimension.model.DimensionType;

/**
 * A vector of long values.
 */

final class BoolBalanceTuple extends NonNegativeTuple {
    BoolBalanceTuple( long[] values )
    {
        super( values );
    }

    @Override
    public DimensionType getRange()
    {
        return DimensionType.BOOL_BAL;
    }

    @Override
    public VectorFactory type()
    {
        return VectorFactories.BOOL_BALANCE;
    }
}
