package com.misalia.app.swing.manager;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.io.FileNameUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds export file names of the form label.timestamp.suffix. The label is sanitized for use in
 * file names, the timestamp comes from the clock at each call in the pattern yyyy-MM-dd_HH-mm-ss,
 * and the suffix is fixed per instance.
 */
final class FileNameGenerator implements StringResolver<Label, String> {
	
	private final String	suffix;
	
	FileNameGenerator(final String suffix) {
		this.suffix = suffix;
	}
	
	@Override
	public String resolve(final Label alias) {
		// A new SimpleDateFormat is created per call, since that class keeps mutable state and is
		// not thread-safe. It formats in the JVM's default time zone.
		final SimpleDateFormat sdf =
			new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		final long actTime = System.currentTimeMillis();
		final String timeStampPart = sdf.format(new Date(actTime));
		final String namePart = toFileNamePart(alias);
		// Dots separate the parts, so a sanitized label Q1 with suffix csv gives
		// Q1.<timestamp>.csv. Two calls with the same label in the same second give the same name.
		return namePart + "." + timeStampPart + "." + this.suffix;
	}
	
	/** The file name for the application of the label, as the export proposes it. */
	String generateFileName(final Label alias) {
		return resolve(alias);
	}

	private static String toFileNamePart(final Object alias) {
		if (alias == null) {
			return null;
		}
		return FileNameUtil.sanitize(TextUtil.asString(alias));
	}

}
