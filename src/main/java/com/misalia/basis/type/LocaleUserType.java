/*
 * Stores Locale values as text in a CHAR column. A write binds Locale.toString, for example en_US
 * for Locale.US. A read passes the column string to LocaleParser.parse, so the parser must accept
 * the underscore form that toString produces. SneakyThrows lets SQLExceptions escape unchecked.
 */
package com.misalia.basis.type;

import com.misalia.basis.blob.IdentityUserType;
import com.misalia.basis.util.codec.LocaleParser;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Locale;

import lombok.SneakyThrows;

/**
 * Hibernate user-type that stores and retrieves {@link Locale} as the <code>CHAR</code> JDBC type.
 *
 */
public final class LocaleUserType extends IdentityUserType {
  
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
    return Locale.class;
  }
  
  @Override
  @SneakyThrows
  public Object getValue(final ResultSet resultSet, final String namedCol) {
    // getString returns null for SQL NULL, so LocaleParser.parse decides how a NULL column is
    // handled.
    return LocaleParser.parse(resultSet.getString(namedCol));
  }
  
  @Override
  @SneakyThrows
  public void setValue(final PreparedStatement statement, final Object value, final int index) {
    // Locale.toString joins language, country and variant with underscores; a locale with only a
    // language, such as Locale.ENGLISH, is stored as en.
    statement.setString(index, value.toString());
  }
  
  @Override
  public int sqlType() {
    return sqlType;
  }
  
  public String getTypeName() {
    return "locale";
  }
  
  @Override
  public String toText(Object value) {
    // This uses the same underscore form as the stored column text.
    return value.toString();
  }
  
  //==============================================//
  //============== Static Methods ================//
  //==============================================//
  
}
