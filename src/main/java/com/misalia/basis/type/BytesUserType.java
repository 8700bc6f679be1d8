/*
 * Reading and writing are delegated to Digest. getValue calls Digest.fromResultSet with the column
 * name, and setValue asks the digest to bind itself at the parameter index, so the column encoding
 * is decided inside Digest. The declared column type is BINARY, and text conversion uses toString.
 */
package com.misalia.basis.type;

import com.misalia.basis.blob.AbstractLoggingUserType;
import com.misalia.basis.util.codec.Digest;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;

/**
 * Hibernate user-type that stores and retrieves {@link Digest} as the <code>BINARY</code> JDBC type.
 *
 */
public final class BytesUserType extends AbstractLoggingUserType {
  
  //==============================================//
  //============== Static Fields =================//
  //==============================================//
  
  private static final int sqlType = Types.BINARY;
  
  //==============================================//
  //============== Constructors ==================//
  //==============================================//
  
  //==============================================//
  //============== Instance Methods ==============//
  //==============================================//
  
  @Override
  public Class returnedClass() {
    return Digest.class;
  }
  
  @Override
  public Object getValue(final ResultSet resultSet, final String namedCol) {
    return Digest.fromResultSet(resultSet, namedCol);
  }
  
  /**
   * The value must be a non-null Digest, because it is cast and then asked to set its own
   * parameter.
   */
  @Override
  public void setValue(final PreparedStatement statement, final Object value, final int index) {
    ((Digest) value).setParameter(statement, index);
  }
  
  @Override
  public int sqlType() {
    return sqlType;
  }
  
  @Override
  public Object copyValue(final Object value) {
    // The same reference is returned without copying, which is sound only while Digest instances
    // are not changed after they are created.
    return value;
  }
  
  public String getTypeName() {
    // The name is a fixed string, not derived from the Java class.
    return "bytes";
  }
  
  @Override
  public String toText(Object value) {
    return value.toString();
  }
  
  //==============================================//
  //============== Static Methods ================//
  //==============================================//
}
