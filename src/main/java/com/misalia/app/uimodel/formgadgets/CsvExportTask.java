/*
 * Exports the form's current document as tab-separated text with CRLF line ends into a new file
 * from the user's file store. It does this by opening a stream on that file and handing it to a
 * SaveFileTask. The command is offered only while the owning form is unlocked and holds a
 * document. openInSpreadsheet opens a written file by filling a script template with the file's
 * path and running that script with cscript.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.validation.ValidationException;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.io.Encoding;
import com.misalia.basis.util.io.FileUtil;
import com.misalia.basis.util.icon.IconLoader;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.uimodel.editor.UserFileStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Exports the tab-separated contents of the current document to a new file.
 */
class CsvExportTask extends AbstractCommand {
	final FormGadgetModel owner;

	CsvExportTask(FormGadgetModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isExecutable() {
		if (owner.isLocked()) return false;

		return owner.getDocument() != null;
	}

	protected void performAction() {
		try {
			// The file name comes from CsvFileNamer for the current document. The stream is not
			// closed here; it goes to SaveFileTask together with this command and the file.
			final File file = new UserFileStore().createFileFor(getCsvText());
			final FileOutputStream destinationStream = new FileOutputStream(file);

            new SaveFileTask(this, owner, destinationStream, owner.secondaryFormat, Encoding.DEFAULT.getTextEncoding(), "\t", "\r\n", file).start();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private String getCsvText() {
		return new CsvFileNamer(owner).createName(owner.currentDocument);
	}

	/**
	 * Opens the exported file by running a generated script with cscript.
	 */
	final void openInSpreadsheet(File file) {
		try {
			final File script = new UserFileStore().createFile("open_csv", ".vbs");

			// The resource template's "[@csv-file]" placeholder is replaced by the CSV file's
			// absolute path before the script is written.
			FileUtil.writeText(script, TextUtil.replace(IconLoader.readResource(this, "OpenCSV.txt"), "[@csv-file]", file.getAbsolutePath()), Encoding.DEFAULT);

			final String command = "cscript \"" + script.getAbsolutePath() + "\"";
			final java.lang.Process process = Runtime.getRuntime().exec(command);

            try {
				// The call blocks until cscript exits, and any non-zero exit code is reported as
				// message 041.
				if (process.waitFor() != 0) throw new ValidationException(FormMessages.LOGGER.simpleMessage("041"));
			} catch (InterruptedException e) {
				// On interruption the script process is killed and the thread's interrupt flag is
				// restored before the exception is rethrown.
				process.destroy();
				Thread.currentThread().interrupt();
				throw new RuntimeException(e);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
