/*
 * A CSV export command that, after the base class has logged success and refreshed the host, asks
 * its owning task to open the exported file.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.command.CommandOwner;
import com.misalia.basis.message.MessageLog;
import com.misalia.basis.util.io.TextEncoding;

import java.io.File;
import java.io.FileOutputStream;

class OpenCsvExportCommand extends CsvExportCommand {

	final CsvExportAndOpenTask owner;

	final File file;

	OpenCsvExportCommand(CsvExportAndOpenTask owner,
			CommandOwner executor,
			FileOutputStream output, MessageLog reporter, TextEncoding format,
			String fieldSeparator, String lineSeparator, File file) {
		super(owner.workspace, executor, output, reporter, format, fieldSeparator,
				lineSeparator);
		this.owner = owner;
		this.file = file;
	}

	@Override
	public void onSuccess(Integer result) {
		// If the base onSuccess throws, the file is not opened, so the super call must stay first.
		super.onSuccess(result);
		this.owner.openCsvFile(this.file);
	}
}
