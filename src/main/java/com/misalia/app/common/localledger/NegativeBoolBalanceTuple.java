/*
 * A NegativeTuple built from a form, a last position and a prototype value, all passed through
 * unchanged. It reports the BOOL_BAL dimension type and the BOOL_BALANCE vector factory, like
 * BoolBalanceTuple.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.VectorFactory;
import com.misalia.app.common.dimension.model.DimensionType;

/**
 * A vector of long values.
 */

final class NegativeBoolBalanceTuple extends NegativeTuple {
    NegativeBoolBalanceTuple( int form, int lastPosition, long prototypeValue )
    {
        super( form, lastPosition, prototypeValue );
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
