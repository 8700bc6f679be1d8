/*
 * Creates DenseValues vectors over a given long array; createPlain delegates to create.
 */
package com.misalia.app.common.calc;

class DenseValuesFactory
  extends LongVectorFactory
{
  public LongVector create(long[] values)
  {
    return new DenseValues(values);
  }
  
  @Override
  public ValueVector createPlain(long[] values)
  {
    return create(values);
  }
}
