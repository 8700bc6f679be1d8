/*
 * Starts a CSV import when the workspace is ready. perform requires a current form in the store.
 * It gets an input stream for the selection from one transformer and an optional report file from
 * another, and wraps both in the workspace's current charset. It then hands them to a
 * CsvImportCommand together with values from the workspace's schema and participant.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.command.Action;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.util.io.Streams;
import com.misalia.basis.util.io.TextEncoding;
import com.misalia.base.util.lang.Transformer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

class CsvImportTask extends Action {

	final FormGadgetsAccess workspace;

	final Transformer inputStreamFactory;

	final Transformer fileFactory;

	CsvImportTask(FormGadgetsAccess workspace,
			Transformer inputStreamFactory, Transformer fileFactory) {
		this.workspace = workspace;
		this.inputStreamFactory = inputStreamFactory;
		this.fileFactory = fileFactory;
	}

	@Override
	public boolean isEnabled() {
		return this.workspace.isReady();
	}

	protected void perform() {
		// Without a current form, the message is both logged and thrown, so nothing is read or
		// opened.
		if (this.workspace.formStore.getCurrent() == null)
		{
			Message message = ExportMessage.messages.format("017", new Object[]{workspace.getName()});
			this.workspace.reporter.add(message);
			throw new MessageException(message);
		}
		try
		{
			InputStream input = (InputStream)this.inputStreamFactory.transform(this.workspace.selection);
			// A null stream ends the action without a message.
			if (input == null)
			{
				return;
			}
			File file = (File)this.fileFactory.transform(this.workspace.selection);
			String fileName = file == null ? null : file.getAbsolutePath();
			TextEncoding format = this.workspace.formats.getFormat();
			BufferedReader reader = new BufferedReader(new InputStreamReader(input, format.charset()));
			BufferedWriter writer;
			try
			{
				// A null file gives a null writer and a null file name, which the command treats
				// as no report. If opening the report file fails, the already-wrapped reader is
				// closed before the exception is rethrown.
				writer = file == null ? null : new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), format.charset()));
			}
			catch (FileNotFoundException ex)
			{
				Streams.closeQuietly(reader);
				throw ex;
			}
			new CsvImportCommand(this.workspace, this.workspace, this.workspace.schema.getSchema(), this.workspace.getParticipant(), format, reader, writer, fileName, this.workspace.reporter).start();
		}
		catch (FileNotFoundException ex) {
			throw new RuntimeException(ex);
		}
	}
}
