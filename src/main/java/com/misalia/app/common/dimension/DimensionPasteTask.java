package com.misalia.app.common.dimension;

import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.collections.Provider;
import com.misalia.basis.util.csv.CsvReaderPrinter;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.StringReader;
import java.util.List;
import java.util.Locale;

/**
 * Pastes the text of the system clipboard (tab-separated member records, as a copy of a dimension
 * gives them) into the loaded dimension: a new label adds a member, a known one is updated. The
 * importer's messages go to the log.
 */
public final class DimensionPasteTask implements com.misalia.basis.util.task.Task {

	private final Provider<DimensionData> dimension;

	private final List<Locale> locales;

	private final boolean template;

	private final com.misalia.basis.log.Log log;

	/**
	 * @param dimension the dimension, as it is loaded when the paste runs
	 * @param locales the locales that the members' names are given in, a column each
	 * @param template {@code true} to read the members as template members (a read-only dimension)
	 */
	public DimensionPasteTask(Provider<DimensionData> dimension, List<Locale> locales, boolean template,
			com.misalia.basis.log.Log log) {
		this.dimension = dimension;
		this.locales = locales;
		this.template = template;
		this.log = log;
	}

	@Override
	public void run() {
		final DimensionData data = dimension.get();
		final Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
		if (data == null || contents == null || !contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			return;
		}
		final MessageSink messages = log == null ? message -> { } : log::show;
		if (log != null) {
			log.acquire();
		}
		try {
			final String text = (String) contents.getTransferData(DataFlavor.stringFlavor);
			final DimensionImporter importer = new DimensionImporter(data.getDimension(), locales, template, messages);
			importer.startDocument();
			new CsvReaderPrinter(importer, '\t').print(new StringReader(text));
			importer.endDocument();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		} finally {
			if (log != null) {
				log.release();
			}
		}
	}
}
