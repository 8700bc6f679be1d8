/*
 * Builds export file names of the form key.yyyy-MM-dd_HH-mm-ss.suffix. The key is the label's text
 * passed through FileNameUtil.sanitize, and the timestamp is the current time in the default time
 * zone. translate casts its input to Label and returns the same name.
 */
package com.misalia.app.swing.manager;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.io.FileNameUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

final class FileNameTranslator implements Translator<Object, Object> {

	private final String suffix;

	FileNameTranslator(String suffix) {
		this.suffix = suffix;
	}

	public String buildFileName(Label label) {

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		String date = dateFormat.format(new Date(System.currentTimeMillis()));

		return toKeyName(label) + "." + date + "." + suffix;
	}

	private static String toKeyName(Object o) {
		if (o == null) {
			// A null label gives null here, which the concatenation in buildFileName writes as the
			// text null.
			return null;
		}

		String idKey = TextUtil.asString(o);
		return FileNameUtil.sanitize(idKey);
	}

	@Override
	public Object translate(Object value) {
		// Any value that is not a Label fails with ClassCastException.
		Label item = (Label) value;


		return buildFileName(item);
	}
}
