package com.misalia.app.common.calc;

import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.BuilderWriter;
import com.misalia.basis.util.lang.DataEncoder;
import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Vector of size elements that are 0 before cliffIndex and cliffValue from there on, e.g. (5, 2,
 * 7) is 0,0,7,7,7.
 */
public class CliffValues
  extends LongVectorBase
{
  private final int size;
  private final int cliffIndex;
  private final long cliffValue;
  
  public CliffValues(int paramInt1, int paramInt2, long paramLong)
  {
    if (paramInt1 < 0) {
      throw new IllegalArgumentException("Size must be greater than or equal to 0.");
    }
    if (paramInt2 < 0) {
      throw new IllegalArgumentException("CliffIndex must be greater than or equal to 0.");
    }
    if (paramInt2 > paramInt1) {
      throw new IllegalArgumentException("CliffIndex must be less than or equal to size [" + paramInt1 + "].");
    }
    this.size = paramInt1;
    // Normalizes so each element sequence has one form: a cliff at the end or of value 0 becomes
    // index == size, value 0. (5, 2, 0) and (5, 5, 9) both become (5, 5, 0), which lets sameRun
    // compare fields directly.
    this.cliffValue = (paramInt1 == paramInt2 ? 0 : paramLong);
    this.cliffIndex = (this.cliffValue == 0L ? this.size : paramInt2);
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
  public final long longAt(int paramInt)
  {
    return paramInt < this.cliffIndex ? 0L : this.cliffValue;
  }
  
  @Override
  public final boolean endsWithValue()
  {
    // After normalization, cliffIndex < size implies a nonzero cliffValue.
    if (this.cliffIndex < this.size) {
      return this.cliffValue != 0L;
    }
    return false;
  }
  
  @Override
  boolean sameAs(LongVectorBase paramLongVectorBase)
  {
    return paramLongVectorBase.sameRun(this.size, this.cliffIndex, this.cliffValue);
  }
  
  @Override
  boolean sameValues(long[] paramArrayOfLong)
  {
    return VectorTypes.matchesCliff(paramArrayOfLong, this.size, this.cliffIndex, this.cliffValue);
  }
  
  @Override
  boolean sameRun(int paramInt1, int paramInt2, long paramLong)
  {
    return (paramInt1 == this.size) && (paramInt2 == this.cliffIndex) && (paramLong == this.cliffValue);
  }
  
  @Override
  protected boolean sameShape(Object paramObject)
  {
    return false;
  }
  
  // Same result as Arrays.hashCode over the expanded values.
  @Override
  public int hashCode()
  {
    // Matching Arrays.hashCode keeps the hash equal to that of a DenseValues holding the same
    // elements, which sameAs can report as equal.
    int i = 1;
    for (int j = 0; j < this.cliffIndex; j++)
    {
      long l1 = 0L;
      // Each zero element contributes 0, so this loop only multiplies by 31 per leading zero.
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
    // Also covers size 0, since cliffIndex never exceeds size.
    if (this.cliffIndex >= this.size) {
      return true;
    }
    return this.cliffValue == 0L;
  }
  
  @Override
  public void addValues(long[] paramArrayOfLong)
  {
    // Only indexes from cliffIndex on are touched; the target must be at least size long.
    for (int i = this.cliffIndex; i < this.size; i++) {
      paramArrayOfLong[i] += this.cliffValue;
    }
  }
  
  @Override
  public Accumulator<Long> mergeWith(ValueVector<Long> paramValueVector)
  {
    VectorBuilder localVectorBuilder = builder();
    localVectorBuilder.withValues(paramValueVector);
    return localVectorBuilder;
  }
  
  @Override
  public final VectorBuilder<Long> builder()
  {
    return new DenseValuesAccumulator((LongVectorFactory)type(), this);
  }
  
  @Override
  public final String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    for (int i = 0; i < this.cliffIndex; i++)
    {
      // The index test avoids a leading comma even when cliffIndex is 0; (5, 2, 7) prints
      // "0,0,7,7,7".
      if (i > 0) {
        localStringBuilder.append(',');
      }
      localStringBuilder.append('0');
    }
    for (int j = this.cliffIndex; j < this.size; j++)
    {
      if (j > 0) {
        localStringBuilder.append(',');
      }
      localStringBuilder.append(this.cliffValue);
    }
    return localStringBuilder.toString();
  }
  
  @Override
  public void writeCompact(DataEncoder paramDataEncoder)
  {
    // A leading '0' marker, then size, cliffIndex and cliffValue separated by spaces.
    paramDataEncoder.appendChar('0');
    paramDataEncoder.appendChar(' ');
    paramDataEncoder.appendInt(this.size);
    paramDataEncoder.appendChar(' ');
    paramDataEncoder.appendInt(this.cliffIndex);
    paramDataEncoder.appendChar(' ');
    paramDataEncoder.appendLong(this.cliffValue);
  }
  
  @Override
  public final String toText()
  {
    try
    {
      StringBuilder localStringBuilder = new StringBuilder();
      writeCompact(new BuilderWriter(localStringBuilder));
      return localStringBuilder.toString();
    }
    catch (IOException localIOException)
    {
      throw new RuntimeException(localIOException);
    }
  }
  
  @Override
  public void writeTo(OutputStream paramOutputStream)
  {
    try
    {
      // Same field order as writeTo(DataOutput): tag byte 0, size, cliffIndex, cliffValue.
      paramOutputStream.write(0);
      ArrayUtil.writeInt(this.size, paramOutputStream);
      ArrayUtil.writeInt(this.cliffIndex, paramOutputStream);
      ArrayUtil.writeLong(this.cliffValue, paramOutputStream);
    }
    catch (Throwable localThrowable)
    {
      // Passes a checked IOException from the stream through without declaring it.
      throw rethrow(localThrowable);
    }
  }
  
  public int byteSize()
  {
    // 1 tag byte + two 4-byte ints + one 8-byte long = 17, the size written by
    // writeTo(DataOutput).
    return 17;
  }
  
  @Override
  public void writeTo(DataOutput paramDataOutput)
    throws IOException
  {
    // Starts with a 0 byte, where DenseValues.writeTo starts with an int element count.
    paramDataOutput.writeByte(0);
    paramDataOutput.writeInt(this.size);
    paramDataOutput.writeInt(this.cliffIndex);
    paramDataOutput.writeLong(this.cliffValue);
  }
  
  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable)
    throws T
  {
    throw (T)paramThrowable;
  }
}
