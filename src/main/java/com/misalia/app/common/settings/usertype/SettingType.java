/*
 * Maps Setting values to and from a single string column for the persistence layer. bind stores
 * the setting's text, and read turns the column text back into a Setting. Any SQLException escapes
 * both methods unchanged through sneakyThrow.
 */
package com.misalia.app.common.settings.usertype;

import com.misalia.app.common.settings.Setting;
import com.misalia.basis.persistence.CustomType;
import com.misalia.basis.persistence.Diagnostics;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class SettingType extends CustomType {

	private final static int SQL_TYPE = 1;

	@Override
	public Class returnedClass() {

		return Setting.class;
	}

	@Override
	public int sqlType() {

		return SQL_TYPE;
	}

	@Override
	public void bind(PreparedStatement ps, Object value, int index) {
		try {
			Diagnostics.debug("Settings", value.toString());
			// The text from toString is both passed to Diagnostics.debug and bound, so a null
			// value fails before the statement is touched.
			ps.setString(index, value.toString());
		} catch (SQLException ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	public Object read(final ResultSet rs, final String name) {

		try {
			// A SQL NULL reaches Setting.of as null, and the method then returns null instead of a
			// Setting.
			return Setting.of(rs.getString(name));
		} catch (SQLException ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	public String toText(final Object value) {

		return value.toString();
	}

	// 検査例外をそのまま呼び出し元へ送出する
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Because T is inferred as RuntimeException at each call, the checked exception needs no
		// throws clause, and the return type lets callers write throw.
		throw (T) thrown;
	}
}
