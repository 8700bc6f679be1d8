/*
 * Stateless starting accumulator: merging returns the incoming vector as the new accumulator, and
 * its own value is null.
 */
package com.misalia.app.common.calc;

public final class EmptyAccumulator
  implements Accumulator
{
  public static final EmptyAccumulator INSTANCE = new EmptyAccumulator();
  
  private EmptyAccumulator() {}
  
  @Override
  public Accumulator mergeWith(ValueVector vector)
  {
    return vector;
  }
  
  @Override
  public ValueVector value()
  {
    return null;
  }
}
