/*
 * Maps a VARBINARY column to an object of a target class that is built by reflection. The
 * constructor looks up that class's declared constructors taking an InputStream and taking a UUID,
 * once per instance, and opens both for access. getValue reads the column as a stream and passes
 * it to the stream constructor. setValue writes the value's toBytes as a byte parameter. fromUuid
 * lets other code, such as an identifier generator, build a new instance from a UUID. The
 * no-argument constructor targets BlobId.
 */
package com.misalia.basis.type;

import com.misalia.basis.blob.IdentityUserType;
import com.misalia.basis.blob.BlobId;
import com.misalia.basis.util.reflect.Reflections;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.UUID;

import lombok.SneakyThrows;

public class BinaryUserType extends IdentityUserType {
  
  //==============================================//
  //============== Static Fields =================//
  //==============================================//
  
  private static final int sqlType = Types.VARBINARY;
  
  //==============================================//
  //============== Instance Fields ===============//
  //==============================================//
  
  private final Class targetClass;
  
  /**
   * The constructors are resolved once and reused for every row, so the reflective lookup is not
   * repeated on each read.
   */
  private final Constructor streamConstructor;
  
  private final Constructor uuidConstructor;
  
  //==============================================//
  //============== Constructors ==================//
  //==============================================//
  
  public BinaryUserType(final Class targetClass) {
    super();
    
    this.targetClass = targetClass;
    // setAccessible allows a non-public constructor of the target class to be invoked later by
    // Reflections.newInstance.
    this.streamConstructor = Reflections.getDeclaredConstructor(targetClass, new Class[] { InputStream.class });
    this.streamConstructor.setAccessible(true);
    
    this.uuidConstructor = Reflections.getDeclaredConstructor(targetClass, new Class[] { UUID.class });
    this.uuidConstructor.setAccessible(true);
  }
  
  public BinaryUserType() {
    this(BlobId.class);
  }
  
  //==============================================//
  //============== Instance Methods ==============//
  //==============================================//
  
  @Override
  public final Class returnedClass() {
    return BlobId.class;
  }
  
  @Override
  @SneakyThrows
  public final Object getValue(final ResultSet resultSet, final String namedCol) {
    // getBinaryStream returns null for SQL NULL, and that maps to a null property instead of an
    // instance.
    final InputStream binaryStream = resultSet.getBinaryStream(namedCol);
    
    if (binaryStream == null){ return null; }
    
    return this.fromStream(binaryStream);
  }
  
  @Override
  @SneakyThrows
  public final void setValue(final PreparedStatement statement, final Object value, final int index) {
    // The value must be a non-null BlobId, because the cast and toBytes call happen before
    // anything is bound.
    statement.setBytes(index, ((BlobId) value).toBytes());
  }
  
  @Override
  public final int sqlType() {
    return sqlType;
  }
  
  public final String getTypeName() {
    // This reports the configured target class name, which can differ from the class that
    // returnedClass reports.
    return targetClass.getName();
  }
  
  @Override
  public final String toText(Object value) {
    return value.toString();
  }
  
  public final Object fromStream(final InputStream stream) {
    // Each call builds a new instance around the given stream; reading the stream is left to the
    // target class.
    return Reflections.newInstance(streamConstructor, new Object[] { stream });
  }
  
  public final Object fromUuid(final UUID uuid) {
    return Reflections.newInstance(uuidConstructor, new Object[] { uuid });
  }
  
  //==============================================//
  //============== Static Methods ================//
  //==============================================//
  
}
