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
  
  protected DenseValues(int paramInt)
  {
    this(new long[paramInt]);
  }
  
  /**
   * Keeps the given array without copying, so the caller must not change it afterwards.
   */
  protected DenseValues(long[] paramArrayOfLong)
  {
    this.values = paramArrayOfLong;
  }
  
  @Override
  public int size()
  {
    return this.values.length;
  }
  
  @Override
  public ValueVector<Long> concat(ValueVector<Long> paramValueVector)
  {
    LongVector localLongVector = (LongVector)paramValueVector;
    long[] arrayOfLong = ArrayUtil.copy(this.values);
    localLongVector.addValues(arrayOfLong);
    return ((LongVectorFactory)type()).pack(arrayOfLong);
  }
  
  @Override
  public Accumulator<Long> mergeWith(ValueVector<Long> paramValueVector)
  {
    VectorBuilder localVectorBuilder = builder();
    localVectorBuilder.withValues(paramValueVector);
    return localVectorBuilder;
  }
  
  @Override
  public final long longAt(int paramInt)
  {
    return this.values[paramInt];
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
  public void addValues(long[] paramArrayOfLong)
  {
    int i = 0;
    for (long l : this.values)
    {
      int k = i;
      i = i + 1;
      paramArrayOfLong[k] += l;
    }
  }
  
  @Override
  boolean sameAs(LongVectorBase paramLongVectorBase)
  {
    return paramLongVectorBase.sameValues(this.values);
  }
  
  @Override
  boolean sameValues(long[] paramArrayOfLong)
  {
    return Arrays.equals(paramArrayOfLong, this.values);
  }
  
  @Override
  boolean sameRun(int paramInt1, int paramInt2, long paramLong)
  {
    return VectorTypes.matchesCliff(this.values, paramInt1, paramInt2, paramLong);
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
  public void writeCompact(DataEncoder paramDataEncoder)
  {
    Charsets.encode(this.values, paramDataEncoder);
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
    ArrayUtil.writeArray(this.values, paramOutputStream);
  }
  
  public int byteSize()
  {
    return 8 * size();
  }
  
  @Override
  public void writeTo(DataOutput paramDataOutput)
    throws IOException
  {
    paramDataOutput.writeInt(this.values.length);
    for (long l : this.values) {
      paramDataOutput.writeLong(l);
    }
  }
}
