/*
 * Stores Money as a scaled integer in a BIGINT column. getValue reads the long and passes it to
 * Money.valueOfScaled with scale 4. setValue binds getUnits unchanged. SneakyThrows lets JDBC
 * SQLExceptions escape both methods without a throws clause. copyValue returns the same reference,
 * so Money values are treated as unchanging.
 */
package com.misalia.basis.type;

import com.misalia.basis.blob.AbstractLoggingUserType;
import com.misalia.basis.money.Money;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;

import lombok.SneakyThrows;

/**
 * Hibernate user-type that stores and retrieves {@link Money} as the <code>BIGINT</code> JDBC type.
 *
 */
public final class DecimalUserType extends AbstractLoggingUserType {
  
  //==============================================//
  //============== Static Fields =================//
  //==============================================//
  
  private static final int sqlType = Types.BIGINT;
  
  //==============================================//
  //============== Constructors ==================//
  //==============================================//
  
  //==============================================//
  //============== Instance Methods ==============//
  //==============================================//
  
  @Override
  public Class returnedClass() {
    return Money.class;
  }
  
  @Override
  @SneakyThrows
  public Object getValue(final ResultSet resultSet, final String namedCol) {
    // getLong returns 0 for SQL NULL, so a NULL column reads as a zero amount instead of null. The
    // scale passed is 4 for every row.
    return Money.valueOfScaled(resultSet.getLong(namedCol), 4);
  }
  
  @Override
  @SneakyThrows
  public void setValue(final PreparedStatement statement, final Object value, final int index) {
    // No rescaling happens when writing, so reading a value back relies on getUnits being
    // expressed at the scale of 4 that getValue assumes.
    statement.setLong(index, ((Money) value).getUnits());
  }
  
  @Override
  public int sqlType() {
    return sqlType;
  }
  
  @Override
  public Object copyValue(final Object value) {
    // Sharing the instance is sound only while Money objects are not changed after they are
    // created.
    return value;
  }
  
  public String getTypeName() {
    return "decimal";
  }
  
  @Override
  public String toText(Object value) {
    return value.toString();
  }
  
  //==============================================//
  //============== Static Methods ================//
  //==============================================//
}
