/*
 * Creates an empty import log file in the application directory for a document and returns it, or
 * returns null if creation fails with an IOException. The file name joins the gadget model name,
 * the document name and a timestamp to the second. createLogFile calls buildLogFileName with a
 * rising attempt number until createNewFile succeeds.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.document.DocumentModel;
import com.misalia.basis.util.io.FileNames;
import com.misalia.basis.util.lang.OperationFactory;
import com.misalia.app.swing.common.LoggingSetup;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

// Creates a new, uniquely named import log file for a document
class ImportLogFileNamer implements OperationFactory<File, DocumentModel> {

	final ImportExportMenuBuilder owner;


	ImportLogFileNamer(ImportExportMenuBuilder owner) {
		this.owner = owner;
	}

	@Override
	public File convert(DocumentModel input) {
		try {
			return createLogFile(input);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private File createLogFile(DocumentModel doc) throws IOException {
		File result = null;
		boolean created = false;
		File appDir = LoggingSetup.getAppDir();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		String nowFormatted = dateFormat.format(new Date(System.currentTimeMillis()));

		int attemptCount = 0;
		while (!created) {
			result = buildLogFileName(appDir, doc, nowFormatted, attemptCount++);
			// createNewFile returns false when the name already exists, so two imports in the same
			// second get "(1)", "(2)" and so on before ".csv".
			created = result.createNewFile();
		}
		return result;
	}
	
	private File buildLogFileName(
			File appDir, DocumentModel doc, String nowFormatted, int attemptCount) {
		String appendix = attemptCount == 0 ? "" : "(" + attemptCount + ")";
		
		String logFileName = "import-log_"
				+ owner.gadgets.getName()
				+ "_"
				+ doc.getName()
				+ "_"
				+ nowFormatted
				+ appendix + ".csv";
		
		return new File(appDir, FileNames.toSafeFileName(logFileName));
	}


}
