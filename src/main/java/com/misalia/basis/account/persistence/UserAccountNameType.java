/*
 * Maps UserAccountName values to and from a string column through the IdentityUserType hooks.
 * getValue wraps the column string with UserAccountName.of, while setValue and toText write the
 * value's toString. Any exception from the JDBC calls is rethrown unchanged without being
 * declared.
 */
package com.misalia.basis.account.persistence;

import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.blob.IdentityUserType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * ユーザーアカウントの持続対応
 */
public final class UserAccountNameType extends IdentityUserType {

    /**
     * 型の宣言。
     */
    private static final int SQL_TYPE = 1;

    /**
     * 値の型定義
     */
    @Override
    public Class returnedClass() {
        return UserAccountName.class;
    }

    /**
     * 結果カラムから値を取り出すコードを記述する。
     */
    @Override
    public Object getValue(ResultSet rs, String column) {

        try {

            // A SQL NULL column gives null from getString, which UserAccountName.of passes through
            // as a null result.
            return UserAccountName.of(rs.getString(column));

        } catch (Throwable th_) {
            throw rethrowUnchecked(th_);
        }
    }

    /**
     * プリペアドステートメントに、引数を渡すコードを記述する。
     */
    @Override
    public void setValue(PreparedStatement ps, Object x, int i) {

        try {

            // For a UserAccountName, toString is its normalised value; a null x throws
            // NullPointerException, which is rethrown like any other failure.
            ps.setString(i, x.toString());

        } catch (Throwable th_) {
            throw rethrowUnchecked(th_);
        }
    }

    /**
     * 型の宣言
     */
    @Override
    public int sqlType() {
        return SQL_TYPE;
    }
    
    public String getKeyName() {
        return "userAccountName";
    }

    /**
     * 文字へ変換
     */
    @Override
    public String toText(Object x) {

        return x.toString();
    }

    /**
     * T is inferred as RuntimeException at each call site, so a checked SQLException is thrown
     * without being declared. The declared return type lets callers write throw, though the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th)
        throws T {
        throw (T) th;
    }
}
