/*
 * Exports the form's current document, and is offered only while the gadget is editable. perform
 * needs a table selection: without one it shows message "017" and throws. It asks the reader
 * provider for a Reader of the current document and does nothing if that is null. Otherwise the
 * file provider may give a target File, which is opened as a buffered, encoded writer. A
 * ReaderExportTask is then started with the reader, the writer and the path; the writer and path
 * stay null when there is no file.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.model.ActionBase;
import com.misalia.basis.util.io.FileIo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;

class ExportAction extends ActionBase {
	ExportAction(final DocumentFormModel gadget, final com.misalia.basis.util.function.Provider documentProvider,
			     com.misalia.basis.util.function.Provider outputSource, char separator) {
		this.gadget = gadget;
		this.readerProvider = documentProvider;
		this.fileProvider = outputSource;
		this.separator = separator;
	}


	@Override
	public boolean isExecutable() {
		return gadget.isEditable();
	}

	protected void perform() {
		if (gadget.currentTable.getSelection() == null) {
			final com.misalia.basis.message.Message warning = Messages.messages
					.create("017", gadget.getCurrentName());
			this.gadget.messageSink.show(warning);
			// The message is both shown and thrown, so perform stops before any provider is asked
			// for input.
			throw new com.misalia.basis.message.MessageException(warning);
		}
		try {
			final Reader reader = (Reader) readerProvider.provide(gadget.currentDocument);
				if (reader != null) {
					final File file = (File) fileProvider.provide(gadget.currentDocument);
					// The destination path is null exactly when no file was provided, matching the
					// null writer below.
					final String destination = file == null ? null : file.getAbsolutePath();
					final com.misalia.basis.util.io.Encoding encoding = gadget.encodingSettings.get();
					BufferedWriter writer = null;
					if (file != null) {
						try {
							OutputStream base = FileIo.wrap(new FileOutputStream(file),
									encoding);
							writer = new BufferedWriter(new OutputStreamWriter(base, encoding.getCharset()));
						} catch (final IOException e) {
							// The task is never started on this path, so the reader is closed
							// here; a failure to close it is kept as a suppressed exception rather
							// than hiding the open error.
							try {
								reader.close();
							} catch (final IOException suppressed) {
								e.addSuppressed(suppressed);
							}
							throw e;
						}
					}
					new ReaderExportTask(
							gadget,
							gadget,
							gadget.uiState.get(),
							gadget.getDefaultDimension(),
							encoding,
							reader,
							separator,
							writer,
							destination,
							gadget.messageSink).start();
				}
		} catch (final IOException e) {
			// perform declares no checked exceptions, so open failures leave as unchecked
			// RuntimeExceptions.
			throw new RuntimeException(e);
		}
	}

	final DocumentFormModel gadget;
	final com.misalia.basis.util.function.Provider readerProvider;
	final com.misalia.basis.util.function.Provider fileProvider;
	final char separator;
}
