/*
 * Holds email addresses as NonEmptyText in a CHAR column. A read passes the column string to
 * NonEmptyText.of, and a write binds the value's toString. No email-specific checking happens
 * here; any rule on the text comes from NonEmptyText.of. SneakyThrows lets SQLExceptions pass
 * through unchecked.
 */
package com.misalia.basis.type;

import com.misalia.basis.blob.IdentityUserType;
import com.misalia.basis.label.NonEmptyText;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;

import lombok.SneakyThrows;

/**
 * Hibernate user-type that stores and retrieves {@link NonEmptyText} as the <code>CHAR</code> JDBC type.
 *
 */
public final class EmailUserType extends IdentityUserType {
  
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
    return NonEmptyText.class;
  }
  
  @Override
  @SneakyThrows
  public Object getValue(final ResultSet resultSet, final String namedCol) {
    // getString returns null for SQL NULL, so how NULL and blank columns are handled is decided by
    // NonEmptyText.of.
    return NonEmptyText.of(resultSet.getString(namedCol));
  }
  
  @Override
  @SneakyThrows
  public void setValue(final PreparedStatement statement, final Object value, final int index) {
    // Whatever toString produces is stored, so it must be accepted by NonEmptyText.of on the next
    // read. A null value fails here.
    statement.setString(index, value.toString());
  }
  
  @Override
  public int sqlType() {
    return sqlType;
  }
  
  public String getTypeName() {
    // The fixed name describes the column's meaning, not the Java class.
    return "email address";
  }
  
  @Override
  public String toText(Object value) {
    return value.toString();
  }
  
  //==============================================//
  //============== Static Methods ================//
  //==============================================//
  
}
