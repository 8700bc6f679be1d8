/*
 * Creates and finds files in one folder in the user's home directory, which is resolved on first
 * use and then cached. Resource names are split at the last dot into a base and an extension.
 * Creating a file replaces an existing one, or moves on to numbered variants when it cannot.
 * Lookup walks the same numbered variants.
 */
package com.misalia.app.uimodel.editor;

import java.io.File;
import java.io.IOException;

public class UserFileStore {

	private final static String folderName = ".fusionplace";

	private File folder;

	private File getStorageFolder() {
		if (this.folder == null)
			this.folder = this.getOrCreateFolder(
					folderName);
		return this.folder;
	}

	public File createFile(
			String prefix,
			String suffix) throws IOException {
		return this.createUniqueFile(
				prefix,
				suffix,
				this.getStorageFolder());
	}

	public File createFileFor(String resourceName)
			throws IOException {
		return this.createUniqueFile(
				this.getBaseName(resourceName),
				this.getExtension(resourceName),
				this.getStorageFolder());
	}

	public File findFile(String resourceName) {
		return this.findExistingFile(
				this.getBaseName(resourceName),
				this.getExtension(resourceName),
				this.getStorageFolder());
	}

	/**
	 * Only the last folder level is made when absent, and the folder is returned either way.
	 */
	private File getOrCreateFolder(String folderName) {
		File folder = new File(
				System.getProperty("user.home"),
				folderName);
		if (!folder.exists())
			folder.mkdir();
		return folder;
	}

	// Replaces an existing file, or tries "(1)", "(2)", ... when it cannot be replaced.
	private File createUniqueFile(
			String prefix,
			String suffix,
			File folder)
			throws IOException {
		// Example: if "report.txt" exists and cannot be deleted, "report(1).txt" is tried next. A
		// failed createNewFile also moves on to the next number, so the loop ends only on a file
		// this call created.
		File file;
		String option = "";
		boolean withSuffix = false;
		int suffixNumber = 0;
		do {
			file = new File(
					folder,
					prefix + option
							+ suffix);

			// A free name, or an old file that was deleted, allows the create attempt.
			if (!file.exists())
				withSuffix = true;
			else
				withSuffix = file.delete();

			suffixNumber++;
			option = "(" + suffixNumber + ")";
		} while (!withSuffix
				|| !file.createNewFile());
		return file;
	}

	// Returns the first readable numbered variant, or null once a variant is missing.
	private File findExistingFile(
			String prefix,
			String suffix,
			File folder) {
		File file;
		String isSpecial = "";
		boolean withSuffix = false;
		int index = 0;
		// Example: if "a.txt" exists but cannot be read and "a(1).txt" can, the latter is
		// returned; if "a(1).txt" is missing, the result is null.
		do {
			file = new File(
					folder,
					prefix + isSpecial
							+ suffix);

			if (!file.exists())
				return null;

			withSuffix = file.canRead();
			index++;
			isSpecial = "(" + index + ")";
		} while (!withSuffix);
		return file;
	}

	/**
	 * Example: "archive.tar.gz" gives base "archive.tar" and extension ".gz". A name with no dot
	 * is its own base, and its extension is "", so the two rejoin to the same name.
	 */
	private String getBaseName(
			String resourceName) {
		int index = resourceName
				.lastIndexOf('.');
		if (index < 0)
			return resourceName;

		return resourceName
				.substring(
						0,
						index);
	}

	private String getExtension(
			String resourceName) {
		int index = resourceName
				.lastIndexOf('.');
		if (index < 0)
			return "";

		return resourceName
				.substring(index);
	}
}
