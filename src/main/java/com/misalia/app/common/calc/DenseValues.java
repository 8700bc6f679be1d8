/*
 * Holds a long vector as a plain array with one slot per element, and compares it with other
 * vector forms by double dispatch: sameAs hands this array to the other vector's sameValues, and
 * sameRun checks this array against a cliff description. Sums work on a fresh copy of the array,
 * through concat or a DenseValuesAccumulator, and the copy is then passed to the factory's pack.
 * Output is either text from Charsets or binary with an int length in front of the raw longs.
 */
package com.misalia.app.common.calc;

import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.BuilderWriter;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.lang.DataEncoder;
import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Vector that stores every element in a long array; an all-zero array counts as empty.
 */
public class DenseValues
  extends LongVectorBase
{
  public static final LongVectorFactory<LongVector> FACTORY = new DenseValuesFactory();
  private final long[] values;
  
  protected DenseValues(int size)
  {
    this(new long[size]);
  }
  
  /**
   * Keeps the given array without copying, so the caller must not change it afterwards.
   */
  protected DenseValues(long[] values)
  {
    this.values = values;
  }
  
  @Override
  public int size()
  {
    return this.values.length;
  }
  
  @Override
  public ValueVector<Long> concat(ValueVector<Long> vector)
  {
    LongVector added = (LongVector)vector;
    // The copy leaves this vector's array untouched. addValues writes index by index, so the
    // argument must not be longer than this vector.
    long[] arrayOfLong = ArrayUtil.copy(this.values);
    added.addValues(arrayOfLong);
    return ((LongVectorFactory)type()).pack(arrayOfLong);
  }
  
  @Override
  public Accumulator<Long> mergeWith(ValueVector<Long> vector)
  {
    VectorBuilder builder = builder();
    builder.withValues(vector);
    return builder;
  }
  
  @Override
  public final long longAt(int index)
  {
    return this.values[index];
  }
  
  @Override
  public final boolean endsWithValue()
  {
    long[] arrayOfLong = this.values;
    return arrayOfLong[(arrayOfLong.length - 1)] != 0L;
  }
  
  @Override
  public int hashCode()
  {
    // Gives the same hash as CliffValues.hashCode for the same elements, so a dense vector and a
    // cliff vector that sameAs reports as equal also hash alike.
    return Arrays.hashCode(this.values);
  }
  
  @Override
  public final boolean isEmpty()
  {
    for (long l : this.values) {
      if (l != 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public void addValues(long[] values)
  {
    int i = 0;
    for (long l : this.values)
    {
      // Post-increment pairs element i with target slot i. For example, {1,2} added into {5,5,5}
      // gives {6,7,5}.
      int k = i;
      i = i + 1;
      values[k] += l;
    }
  }
  
  @Override
  boolean sameAs(LongVectorBase vector)
  {
    // The other vector checks its own form against this array. A CliffValues does this with
    // matchesCliff.
    return vector.sameValues(this.values);
  }
  
  @Override
  boolean sameValues(long[] values)
  {
    return Arrays.equals(values, this.values);
  }
  
  @Override
  boolean sameRun(int size, int cliffIndex, long cliffValue)
  {
    return VectorTypes.matchesCliff(this.values, size, cliffIndex, cliffValue);
  }
  
  @Override
  public final VectorBuilder<Long> builder()
  {
    return new DenseValuesAccumulator((LongVectorFactory)type(), this);
  }
  
  @Override
  public final String toString()
  {
    return Charsets.join(this.values);
  }
  
  @Override
  public void writeCompact(DataEncoder encoder)
  {
    Charsets.encode(this.values, encoder);
  }
  
  @Override
  public final String toText()
  {
    try
    {
      StringBuilder text = new StringBuilder();
      writeCompact(new BuilderWriter(text));
      return text.toString();
    }
    catch (IOException e)
    {
      throw new RuntimeException(e);
    }
  }
  
  @Override
  public void writeTo(OutputStream out)
  {
    ArrayUtil.writeArray(this.values, out);
  }
  
  public int byteSize()
  {
    // Counts only the 8 bytes per element, so three elements give 24.
    return 8 * size();
  }
  
  @Override
  public void writeTo(DataOutput out)
    throws IOException
  {
    out.writeInt(this.values.length);
    for (long l : this.values) {
      out.writeLong(l);
    }
  }
}
