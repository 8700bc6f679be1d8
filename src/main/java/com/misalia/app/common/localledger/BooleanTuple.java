/*
 * A non-negative long tuple that reports the BOOL dimension type and the BOOLEAN vector factory.
 * All other behaviour comes from NonNegativeTuple.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.VectorFactory;
import com.misalia.app.common.dimension.model.DimensionType;

/**
 * A vector of long values.
 */

final class BooleanTuple extends NonNegativeTuple {
    BooleanTuple( long[] values )
    {
        super( values );
    }

    @Override
    public DimensionType getRange()
    {
        return DimensionType.BOOL;
    }

    @Override
    public VectorFactory type()
    {
        return VectorFactories.BOOLEAN;
    }
}
