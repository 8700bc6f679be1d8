/*
 * Stores LocalizedString values in a CHAR column. Reading hands the column to
 * LocalizedString.parse as a character stream (a Reader), not as a String. Writing binds the
 * value's toString. The round trip therefore depends on parse accepting exactly the text that
 * toString produces. SneakyThrows lets SQLExceptions escape without a throws clause.
 */
package com.misalia.basis.type;

import com.misalia.basis.blob.IdentityUserType;
import com.misalia.basis.label.LocalizedString;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;

import lombok.SneakyThrows;

/**
 * Hibernate user-type that stores and retrieves {@link LocalizedString} as the <code>CHAR</code> JDBC type.
 *
 */
public final class NameUserType extends IdentityUserType {
  
  //==============================================//
  //============== Static Fields =================//
  //==============================================//
  
  private static final int sqlType = Types.CHAR;
  
  //==============================================//
  //============== Constructors ==================//
  //==============================================//

  //==============================================//
  //============== Instance Methods ==============//
  //==============================================//
  
  @Override
  public Class returnedClass() {
    return LocalizedString.class;
  }
  
  @Override
  @SneakyThrows
  public Object getValue(final ResultSet resultSet, final String namedCol) {
    // getCharacterStream returns null for SQL NULL, so parse receives null for a NULL column and
    // decides the result.
    return LocalizedString.parse(resultSet.getCharacterStream(namedCol));
  }
  
  @Override
  @SneakyThrows
  public void setValue(final PreparedStatement statement, final Object value, final int index) {
    // The cast requires a non-null LocalizedString, and its toString output is the whole stored
    // form.
    statement.setString(index, ((LocalizedString) value).toString());
  }
  
  @Override
  public int sqlType() {
    return sqlType;
  }
  
  public String getTypeName() {
    // The fixed name describes the column's role, not the Java class.
    return "name";
  }
  
  @Override
  public String toText(Object value) {
    return value.toString();
  }
  
  //==============================================//
  //============== Static Methods ================//
  //==============================================//
  
}
