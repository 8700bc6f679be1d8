/*
 * Stores Label values as text in a CHAR column. getValue passes the column string to Label.of, and
 * setValue binds the value's toString. The two must agree, so Label's toString has to produce text
 * that Label.of accepts back. SneakyThrows turns checked SQLExceptions into unchecked throws, so
 * no throws clause is needed.
 */
package com.misalia.basis.type;

import com.misalia.basis.blob.IdentityUserType;
import com.misalia.basis.label.Label;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;

import lombok.SneakyThrows;

/**
 * Hibernate user-type that stores and retrieves {@link Label} as the <code>CHAR</code> JDBC type.
 *
 */
public final class LabelUserType extends IdentityUserType {
  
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
    return Label.class;
  }
  
  @Override
  @SneakyThrows
  public Object getValue(final ResultSet resultSet, final String namedCol) {
    // getString returns null for SQL NULL, and Label.of decides whether that gives a null property
    // or fails.
    return Label.of(resultSet.getString(namedCol));
  }
  
  @Override
  @SneakyThrows
  public void setValue(final PreparedStatement statement, final Object value, final int index) {
    // The value must be non-null, because toString is called before binding.
    statement.setString(index, value.toString());
  }
  
  @Override
  public int sqlType() {
    return sqlType;
  }
  
  public String getTypeName() {
    // The fixed string label is reported whatever Label's class name is.
    return "label";
  }
  
  @Override
  public String toText(Object value) {
    return value.toString();
  }
  
  //==============================================//
  //============== Static Methods ================//
  //==============================================//
  
}
