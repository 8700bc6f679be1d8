/*
 * Represents a vector of longs of a given length that is zero before a cliff index and holds one
 * constant value from there to the end, without storing any elements. The constructor normalizes
 * the three fields so each such vector has one representation, which lets equality, emptiness and
 * hashing work on the fields alone. Arithmetic goes through a dense builder seeded with these
 * values, and both binary writers and the text writer emit the same field order.
 */
package com.misalia.app.common.calc;

import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.BuilderWriter;
import com.misalia.basis.util.lang.DataEncoder;
import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;

public class CliffValues
  extends LongVectorBase
{
  private final int size;
  private final int cliffIndex;
  private final long cliffValue;
  
  public CliffValues(int size, int cliffIndex, long cliffValue)
  {
    if (size < 0) {
      throw new IllegalArgumentException("Size must be greater than or equal to 0.");
    }
    if (cliffIndex < 0) {
      throw new IllegalArgumentException("CliffIndex must be greater than or equal to 0.");
    }
    if (cliffIndex > size) {
      throw new IllegalArgumentException("CliffIndex must be less than or equal to size [" + size + "].");
    }
    this.size = size;
    // Normalizes the fields: with no cells after the cliff the value is forced to 0, and a zero
    // value moves the cliff to size. So (5,5,7) and (5,2,0) both become (5,5,0), while (5,2,7)
    // stays as it is and means 0,0,7,7,7.
    this.cliffValue = (size == cliffIndex ? 0 : cliffValue);
    this.cliffIndex = (this.cliffValue == 0L ? this.size : cliffIndex);
  }
  
  @Override
  public int size()
  {
    return this.size;
  }
  
  @Override
  public VectorFactory type()
  {
    return VectorTypes.CLIFF_FACTORY;
  }
  
  @Override
  public final long longAt(int index)
  {
    return index < this.cliffIndex ? 0L : this.cliffValue;
  }
  
  @Override
  public final boolean endsWithValue()
  {
    // Given the normalization, this is true exactly when the last element is nonzero.
    if (this.cliffIndex < this.size) {
      return this.cliffValue != 0L;
    }
    return false;
  }
  
  @Override
  boolean sameAs(LongVectorBase vector)
  {
    // Double dispatch: the other vector checks its own representation against these normalized
    // fields.
    return vector.sameRun(this.size, this.cliffIndex, this.cliffValue);
  }
  
  @Override
  boolean sameValues(long[] values)
  {
    return VectorTypes.matchesCliff(values, this.size, this.cliffIndex, this.cliffValue);
  }
  
  @Override
  boolean sameRun(int size, int cliffIndex, long cliffValue)
  {
    return (size == this.size) && (cliffIndex == this.cliffIndex) && (cliffValue == this.cliffValue);
  }
  
  @Override
  protected boolean sameShape(Object other)
  {
    return false;
  }
  
  // Same result as Arrays.hashCode over the expanded values.
  @Override
  public int hashCode()
  {
    int i = 1;
    for (int j = 0; j < this.cliffIndex; j++)
    {
      long l1 = 0L;
      // Each zero element folds in 0. For example, size 2, cliff 1 and value 3 give 31 after the
      // first loop and 31*31+3 = 964 after the second.
      i = 31 * i + (int)(l1 ^ l1 >>> 32);
    }
    for (int k = this.cliffIndex; k < this.size; k++)
    {
      long l2 = this.cliffValue;
      i = 31 * i + (int)(l2 ^ l2 >>> 32);
    }
    return i;
  }
  
  @Override
  public final boolean isEmpty()
  {
    if (this.size == 0) {
      return true;
    }
    if (this.cliffIndex >= this.size) {
      return true;
    }
    return this.cliffValue == 0L;
  }
  
  @Override
  public void addValues(long[] values)
  {
    // Only the cells from the cliff on change, and values must have at least size elements.
    for (int i = this.cliffIndex; i < this.size; i++) {
      values[i] += this.cliffValue;
    }
  }
  
  @Override
  public Accumulator<Long> mergeWith(ValueVector<Long> vector)
  {
    // Returns the mutable dense builder itself as the accumulator, already holding this vector
    // plus the other one.
    VectorBuilder builder = builder();
    builder.withValues(vector);
    return builder;
  }
  
  @Override
  public final VectorBuilder<Long> builder()
  {
    return new DenseValuesAccumulator((LongVectorFactory)type(), this);
  }
  
  @Override
  public final String toString()
  {
    StringBuilder text = new StringBuilder();
    // Produces the expanded comma-separated values, for example 0,0,7,7,7, and an empty string for
    // size 0.
    for (int i = 0; i < this.cliffIndex; i++)
    {
      if (i > 0) {
        text.append(',');
      }
      text.append('0');
    }
    for (int j = this.cliffIndex; j < this.size; j++)
    {
      if (j > 0) {
        text.append(',');
      }
      text.append(this.cliffValue);
    }
    return text.toString();
  }
  
  @Override
  public void writeCompact(DataEncoder encoder)
  {
    // The text form is '0' followed by the three normalized fields separated by spaces, for
    // example "0 5 2 7".
    encoder.appendChar('0');
    encoder.appendChar(' ');
    encoder.appendInt(this.size);
    encoder.appendChar(' ');
    encoder.appendInt(this.cliffIndex);
    encoder.appendChar(' ');
    encoder.appendLong(this.cliffValue);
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
    try
    {
      out.write(0);
      ArrayUtil.writeInt(this.size, out);
      ArrayUtil.writeInt(this.cliffIndex, out);
      ArrayUtil.writeLong(this.cliffValue, out);
    }
    catch (Throwable e)
    {
      // rethrow throws the original throwable itself; the outer throw only satisfies the compiler.
      throw rethrow(e);
    }
  }
  
  public int byteSize()
  {
    // 17 = one leading byte + two 4-byte ints + one 8-byte long, which is the length
    // writeTo(DataOutput) produces.
    return 17;
  }
  
  @Override
  public void writeTo(DataOutput out)
    throws IOException
  {
    out.writeByte(0);
    out.writeInt(this.size);
    out.writeInt(this.cliffIndex);
    out.writeLong(this.cliffValue);
  }
  
  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable)
    throws T
  {
    throw (T)throwable;
  }
}
