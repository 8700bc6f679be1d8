/*
 * Builds a dense vector by summing LongVectors into a long array sized from the initial vector.
 * value() hands the array to the factory and clears it, so each builder yields one result.
 */
package com.misalia.app.common.calc;

final class DenseValuesAccumulator
  implements VectorBuilder<Long>
{
  private final LongVectorFactory factory;
  private long[] values;
  
  DenseValuesAccumulator(LongVectorFactory factory, LongVector initial)
  {
    this.factory = factory;
    this.values = new long[initial.size()];
    initial.addValues(this.values);
  }
  
  @Override
  public VectorBuilder<Long> withValues(ValueVector<Long> vector)
  {
    ((LongVector)vector).addValues(this.values);
    return this;
  }
  
  @Override
  public ValueVector<Long> value()
  {
    long[] arrayOfLong = this.values;
    this.values = null;
    return this.factory.pack(arrayOfLong);
  }
  
  @Override
  public Accumulator mergeWith(ValueVector vector)
  {
    return withValues(vector);
  }
}
