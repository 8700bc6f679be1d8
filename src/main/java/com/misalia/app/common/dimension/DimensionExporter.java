package com.misalia.app.common.dimension;

import com.misalia.app.common.model.MemberTableWriter;
import com.misalia.basis.util.locale.LocaleFormatter;

import java.io.Writer;

/**
 * Writes the members of a dimension to a member file, as the member import reads them (see
 * {@link MemberTableWriter}).
 */
public final class DimensionExporter {

	private final DimensionSnapshot snapshot;

	private final Writer out;

	private final char delimiter;

	private final LocaleFormatter formatter;

	private final ExportFormatVersion version;

	/**
	 * @param progress where the export reports its progress; the writer itself reports nothing
	 * @param version the layout that the members are written in; the member writer writes the
	 *            current one, which the member import reads in either version
	 */
	public DimensionExporter(DimensionSnapshot snapshot, Writer out, char delimiter, LocaleFormatter formatter,
			com.misalia.basis.config.Configuration progress, ExportFormatVersion version) {
		this.snapshot = snapshot;
		this.out = out;
		this.delimiter = delimiter;
		this.formatter = formatter;
		this.version = version;
	}

	public ExportFormatVersion getVersion() {
		return version;
	}

	/**
	 * Writes the members.
	 *
	 * @param title what the written data is called (the member file's layout has no title line)
	 */
	public void write(String title) {
		new MemberTableWriter(snapshot.getTable(), out, delimiter, formatter,
				(com.misalia.app.common.framework.BusyIndicator) null).write();
	}
}
