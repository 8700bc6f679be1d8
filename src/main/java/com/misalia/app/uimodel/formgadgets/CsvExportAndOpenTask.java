/*
 * Exports the workspace's document to a new temporary file as tab-separated text with CRLF line
 * ends in the default encoding, then opens it. perform creates the file, named from the workspace
 * selection, opens a stream on it and starts an OpenCsvExportCommand. After a successful export,
 * that command calls back into openCsvFile. openCsvFile fills a script template resource with the
 * file path, writes it to a second temporary file, runs it with cscript and waits for it to exit.
 * Checked I/O failures throughout become RuntimeExceptions.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.command.Action;
import com.misalia.app.uimodel.files.TempFiles;
import com.misalia.basis.message.MessageException;
import com.misalia.base.util.io.Resources;
import com.misalia.basis.util.io.TextEncoding;
import com.misalia.basis.util.io.TextFiles;
import com.misalia.basis.util.text.TextUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class CsvExportAndOpenTask extends Action {

	final FormGadgetsAccess workspace;

	CsvExportAndOpenTask(FormGadgetsAccess workspace) {
		this.workspace = workspace;
	}

	@Override
	public boolean isEnabled() {
		if (this.workspace.isBusy()) {
			return false;
		}
		return this.workspace.getDocument() != null;
	}

	protected void perform() {
		TempFiles fileProvider = new TempFiles();
		File file;
		try
		{
			// If the file cannot be created, the action aborts before any stream exists.
			file = fileProvider.createFile(resolveFileName());
		}
		catch (IOException ex) {
			throw new RuntimeException(ex);
		}
		FileOutputStream output;
		try
		{
			output = new FileOutputStream(file);
		}
		catch (FileNotFoundException ex) {
			throw new RuntimeException(ex);
		}
		// The stream is owned by the command from here on, and the command's execute closes it
		// when writing ends.
		new OpenCsvExportCommand(this, this.workspace, output, this.workspace.reporter, TextEncoding.DEFAULT, "\t", "\r\n", file).start();
	}

	private String resolveFileName() {
		return new ExportFileNamer(this.workspace).createName(this.workspace.selection);
	}

	// Opens the exported file through a generated VBScript run by cscript.
	final void openCsvFile(File file) {
		File fileToken;
		try {
			fileToken = new TempFiles().createTempFile("open_csv", ".vbs");
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
		// The template is loaded relative to this class, and its [@csv-file] placeholder is
		// replaced by the exported file's absolute path.
		String code = Resources.readText(this, "OpenCSV.txt");

		code = TextUtil.replace(code, "[@csv-file]", file.getAbsolutePath());
		try
		{
			TextFiles.write(fileToken, code, TextEncoding.DEFAULT);
		}
		catch (IOException ex) {
			throw new RuntimeException(ex);
		}
		String runCommandLine = "cscript \"" + fileToken.getAbsolutePath() + "\"";
		try
		{
			Process process = Runtime.getRuntime().exec(runCommandLine);
			try
			{
				// The call blocks until cscript exits. A nonzero exit status becomes a
				// MessageException. An interruption stops cscript, keeps the interrupt status and
				// becomes a RuntimeException.
				if (process.waitFor() != 0)
				{
					throw new MessageException(ExportMessage.messages.getText("041"));
				}
			}
			catch (InterruptedException ex) {
				process.destroy();
				Thread.currentThread().interrupt();
				throw new RuntimeException(ex);
			}
		}
		catch (IOException ex) {
			throw new RuntimeException(ex);
		}
	}
}
