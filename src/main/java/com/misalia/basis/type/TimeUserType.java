/*
 * Maps TimestampValue to a column declared as TIME. Values are read and written as
 * java.sql.Timestamp through getTimestamp and setTimestamp, and TimestampValue converts in both
 * directions with fromDate and toTimestamp. SneakyThrows lets SQLExceptions pass without a throws
 * clause.
 */
package com.misalia.basis.type;

import com.misalia.basis.blob.IdentityUserType;
import com.misalia.basis.label.TimestampValue;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;

import lombok.SneakyThrows;

/**
 * Hibernate user-type that stores and retrieves {@link TimestampValue} as the <code>TIME</code> JDBC type.
 *
 */
public final class TimeUserType extends IdentityUserType {
  
  //==============================================//
  //============== Static Fields =================//
  //==============================================//
  
  private static final int sqlType = Types.TIME;
  
  //==============================================//
  //============== Constructors ==================//
  //==============================================//
  
  //==============================================//
  //============== Instance Methods ==============//
  //==============================================//
  
  @Override
  public Class returnedClass() {
    return TimestampValue.class;
  }
  
  @Override
  @SneakyThrows
  public Object getValue(final ResultSet resultSet, final String namedCol) {
    // getTimestamp returns null for SQL NULL, and fromDate then decides whether the property
    // becomes null or the read fails.
    return TimestampValue.fromDate(resultSet.getTimestamp(namedCol));
  }
  
  @Override
  @SneakyThrows
  public void setValue(final PreparedStatement statement, final Object value, final int index) {
    // The value must be a non-null TimestampValue, because it is cast before toTimestamp is
    // called.
    statement.setTimestamp(index, ((TimestampValue) value).toTimestamp());
  }
  
  @Override
  public int sqlType() {
    // sqlType reports TIME, while the values are bound with setTimestamp.
    return sqlType;
  }
  
  public String getTypeName() {
    return "time";
  }
  
  @Override
  public String toText(Object value) {
    return value.toString();
  }
  
  //==============================================//
  //============== Static Methods ================//
  //==============================================//
  
}
