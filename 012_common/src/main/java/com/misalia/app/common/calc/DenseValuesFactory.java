package com.misalia.app.common.calc;

/**
 * Wraps the given array directly; no copy is made.
 */
class DenseValuesFactory
  extends LongVectorFactory
{
  public LongVector create(long[] paramArrayOfLong)
  {
    return new DenseValues(paramArrayOfLong);
  }
  
  @Override
  public ValueVector createPlain(long[] paramArrayOfLong)
  {
    return create(paramArrayOfLong);
  }
}
