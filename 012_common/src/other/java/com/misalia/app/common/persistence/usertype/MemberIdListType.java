/*
 * Maps a column to and from a Transaction. Reading parses the column's string with
 * TransactionParser, and writing stores the Charsets.toText form of the value as a string.
 * Failures on either side are rethrown unchanged through sneakyThrow.
 */
package com.misalia.app.common.persistence.usertype;

import com.misalia.basis.core.Transaction;
import com.misalia.app.common.persistence.TransactionParser;
import com.misalia.basis.persistence.CustomType;
import com.misalia.basis.util.lang.Charsets;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * メンバー ID リスト永続化タイプ
 */
public final class MemberIdListType extends CustomType {

  private static final int SQL_TYPE = 1;

  /* (非 Javadoc)
   * 
   * @see com.misalia.basis.persistence.CustomType#returnedClass() */
  public Class returnedClass() {
    return Transaction.class;
  }

  /* (非 Javadoc)
   * 
   * @see
   * com.misalia.basis.persistence.CustomType#readValue(java.sql.ResultSet,java.lang.String) */
  public Object readValue(ResultSet resultset, String columns) {
    try {
      // A null column string goes straight to TransactionParser.parse, and the value handed back
      // is toValue of the parsed result.
      return TransactionParser.parse(resultset.getString(columns)).toValue();
    } catch (Throwable e) {
      // Any Throwable, checked or not, leaves unwrapped; the throw keyword here only tells the
      // compiler that this path ends.
      throw sneakyThrow(e);
    }
  }

  /* (非 Javadoc)
   * 
   * @see
   * com.misalia.basis.persistence.CustomType#writeValue(java.sql.PreparedStatement
   * ,java.lang.Object, int) */
  public void writeValue(PreparedStatement preparedstatement, Object value, int i) {
    try {
      preparedstatement.setString(i, Charsets.toText(value));
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }

  }

  /* (非 Javadoc)
   * 
   * @see com.misalia.basis.persistence.CustomType#getSqlType() */
  public int getSqlType() {
    return SQL_TYPE;
  }

  /* (非 Javadoc)
   * 
   * @see com.misalia.basis.persistence.CustomType#getTypeName() */
  public String getTypeName() {
    return "MemberIdList";
  }
  
  /**
   * 値を文字列として返す
   */
  public String asString(Object value) {
    return value.toString();
  }

  /**
   * 検査例外を宣言せずにそのまま再送出する
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable is thrown as is, with no
    // wrapping.
    throw (T) thrown;
  }

}
