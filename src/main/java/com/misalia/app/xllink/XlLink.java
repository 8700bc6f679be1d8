/*
 * Starts the spreadsheet program with its link add-in and ribbon by writing a VBScript launcher
 * from a bundled text template and running it with cscript. The public entry points all funnel
 * into launchWithParams. It first makes sure that read-only copies of both add-in files in the
 * user file store match the bundled resources, using extractResource. It then fills the template's
 * placeholders, writes the script, runs it and waits. Exit codes 4 and 8 from the script become
 * validation errors.
 */
package com.misalia.app.xllink;

import com.misalia.basis.message.OperationResult;
import com.misalia.basis.validation.ValidationException;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.io.FileUtil;
import com.misalia.basis.util.io.Hashes;
import com.misalia.basis.util.icon.IconLoader;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.app.uimodel.editor.UserFileStore;

import lombok.SneakyThrows;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

public final class XlLink {
	
	private final static String EXCEL_LINK_FILE_NAME = "fp-excel-link.xla"; 
	private final static String RIBBON_FILE_NAME = "fp-excel-link-ribbon.xlam";
	
	/**
	 * Both results are fetched once from the code log: okResult is what every launch that finishes
	 * without an exception returns, and lockedMessages supplies the localized text put into the
	 * script.
	 */
	private static final OperationResult okResult = XlLinkCodes.log.get(XlLinkCodes.OK_CODE);
	private static final OperationResult lockedMessages = XlLinkCodes.log.get(XlLinkCodes.LOCKED_CODE);

	/**
	 * Passes empty workbook and parameter strings, so the script gets no workbook to open;
	 * vbsLiteralText("") stays "".
	 */
	public static OperationResult launch(String adminResourcesUrl, Locale locale) {
		return launchWithParams(adminResourcesUrl, "", "", locale);	
	}
	
	/** Opens the workbook file with the parameters through the link to the server. */
	public static OperationResult open(String baseUrl, String workbookFile, String paramValues, Locale locale) {
		return launchWithParams(baseUrl, workbookFile, paramValues, locale);
	}

	public static OperationResult launchWithParams(String baseUrl, String templateFile, String setParamValues, Locale locale) {
		// Any IOException from extracting the add-ins, writing the script or starting the process
		// is rethrown unchecked below.
		try {
			UserFileStore ufs = new UserFileStore();
			File excelLinkFile = extractResource(ufs, EXCEL_LINK_FILE_NAME);
			File excelRibbonFile = extractResource(ufs, RIBBON_FILE_NAME);
			File vbSriptFile = ufs.createFile("launch_excel", ".vbs");
			String template = IconLoader.loadText(XlLink.class, "LaunchExcel.txt");
			template = TextUtil.replace(template, "[@product-name]", "fusion_place");
			// Only the workbook name is escaped, because the template places it inside a quoted
			// VBScript literal; the other values are inserted as given.
			template = TextUtil.replace(template, "[@template-file]", vbsLiteralText(templateFile));
			template = TextUtil.replace(template, "[@xlink-file-path]", excelLinkFile.getAbsolutePath());
			template = TextUtil.replace(template, "[@xlink-file-name]", EXCEL_LINK_FILE_NAME);
			template = TextUtil.replace(template, "[@ribbon-file-path]", excelRibbonFile.getAbsolutePath());
			template = TextUtil.replace(template, "[@ribbon-file-name]", RIBBON_FILE_NAME);
			template = TextUtil.replace(template, "[@msg-add-in-locked]", lockedMessages.getMessage(locale));
			template = TextUtil.replace(template, "[@server-url]", baseUrl);
			template = TextUtil.replace(template, "[@set-param-values]", setParamValues);
			FileUtil.writeText(vbSriptFile, template, Charsets.DEFAULT);
			// Quoting the script path keeps a path with spaces as one cscript argument.
			String command = "cscript \"" + vbSriptFile.getAbsolutePath() + "\"";
			
			Process process = Runtime.getRuntime().exec(command);
			try {
				// Blocks until the script ends; any exit code other than 4 or 8 falls through to
				// okResult.
				int exitValue = process.waitFor();
				switch(exitValue) {
				case 4:
					throw new ValidationException(XlLinkCodes.log.get(XlLinkCodes.ERR_CODE_EXIT4));
				case 8:		
					throw new ValidationException(XlLinkCodes.log.get(XlLinkCodes.ERR_CODE_EXIT8));
				}
			}
			catch (InterruptedException cantWait) {
				// pass
			}
		}
		catch (IOException cantLaunch) {
			throw new RuntimeException(cantLaunch);
		}
		return okResult;
	}
	
	/** Makes a value safe to stand inside a double-quoted VBScript string literal. */
	private static String vbsLiteralText(String value) {
		if (value == null) {
			return null;
		}
		// Doubling quotes keeps the literal closed and turning line breaks into spaces keeps it on
		// one line, e.g. He said "hi" followed by a newline becomes He said ""hi"" and a trailing
		// space.
		return value.replace("\"", "\"\"").replace('\r', ' ').replace('\n', ' ');
	}
	
	@SneakyThrows
	private static File extractResource(UserFileStore ufs, String fileName) {
		final ClassLoader loader = XlLink.class.getClassLoader();
		// Reuses a copy already in the store; otherwise creates one from the classpath resource
		// under excel-link/ and marks it read-only.
		File extractedFile = ufs.findFile(fileName);
		if (extractedFile == null) {
			extractedFile = ufs.createFileFor(fileName);
			FileUtil.writeStream(extractedFile, loader.getResourceAsStream("excel-link/" + fileName));
			extractedFile.setReadOnly();
		} 
		else {
			// re-extract when the copy on disk differs from the bundled resource
			String extractedFileMd5 = Hashes.digest(new FileInputStream(extractedFile), "md5");
			String moduleFileMd5 = Hashes.digest(loader.getResourceAsStream("excel-link/" + fileName), "md5");
			// On a mismatch the stale copy is replaced exactly as on first extraction: rewritten
			// from the resource and made read-only again.
			if (!extractedFileMd5.equals(moduleFileMd5)) {
				extractedFile.delete();
				extractedFile = ufs.createFileFor(fileName);
				FileUtil.writeStream(extractedFile, loader.getResourceAsStream("excel-link/" + fileName));
				extractedFile.setReadOnly();
			}
		}
		return extractedFile;
	}

}
