/*
 * A NegativeTuple built from a form, a last position and a prototype value, all passed through
 * unchanged. It reports the BOOL dimension type and the BOOLEAN vector factory, like BooleanTuple.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.VectorFactory;
import com.misalia.app.common.dimension.model.DimensionType;

/**
 * A vector of long values.
 */

final class NegativeBooleanTuple extends NegativeTuple {
    NegativeBooleanTuple( int form, int lastPosition, long prototypeValue )
    {
        super( form, lastPosition, prototypeValue );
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
