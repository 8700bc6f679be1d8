/*
 * A NegativeTuple built from a form, a last position and a prototype value, all passed through
 * unchanged. It reports the BAL dimension type and the BALANCE vector factory, like BalanceTuple.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.VectorFactory;
import com.misalia.app.common.dimension.model.DimensionType;

/**
 * A vector of long values.
 */

final class NegativeBalanceTuple extends NegativeTuple {
    NegativeBalanceTuple( int form, int lastPosition, long prototypeValue )
    {
        super( form, lastPosition, prototypeValue );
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
