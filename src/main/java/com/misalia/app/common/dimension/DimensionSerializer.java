package com.misalia.app.common.dimension;

import com.misalia.app.common.model.MemberTableWriter;
import com.misalia.basis.util.locale.LocaleFormatter;

import java.io.Writer;
import java.util.List;
import java.util.Locale;

/**
 * Writes the members of a loaded dimension as text (to the clipboard, tab-separated), as the
 * member import reads them (see {@link MemberTableWriter}).
 */
public final class DimensionSerializer {

	private final DimensionData data;

	private final Writer out;

	private final char delimiter;

	private final List<Locale> locales;

	private final ExportFormatVersion version;

	/**
	 * @param locales the locales that the members' names are written in, a column each
	 * @param log where the copy reports; the writer itself reports nothing
	 * @param version the layout that the members are written in; the member writer writes the
	 *            current one, which the member import reads in either version
	 */
	public DimensionSerializer(DimensionData data, Writer out, char delimiter, List<Locale> locales,
			com.misalia.basis.log.Log log, ExportFormatVersion version) {
		this.data = data;
		this.out = out;
		this.delimiter = delimiter;
		this.locales = locales;
		this.version = version;
	}

	public ExportFormatVersion getVersion() {
		return version;
	}

	/**
	 * Writes the members.
	 *
	 * @param title what the written data is called (the member layout has no title line)
	 */
	public void write(Object title) {
		new MemberTableWriter(data.getTable(), out, delimiter, new LocaleFormatter(locales),
				(com.misalia.app.common.framework.BusyIndicator) null).write();
	}
}
