/*
 * Creates and finds files in a per-user data folder under the user's home directory, made on first
 * use. Names are split at the last dot into base and extension, and numbered variants such as
 * base(1).ext are tried in turn.
 */
package com.misalia.app.uimodel.editor;

import java.io.File;
import java.io.IOException;

public class AppFileStore
{
	private static final String DATA_FOLDER_NAME = ".fusionplace";
	private File dataFolder;

	private File getDataFolder()
	{
		// Resolved once and cached, so the folder is only made when a file is first requested.
		if (dataFolder == null) dataFolder = ensureDirectory(DATA_FOLDER_NAME);

		return dataFolder;
	}

	public File createFile(String fileName, String extension) throws IOException
	{
		return createUniqueFile(fileName, extension, getDataFolder());
	}

	public File createFileFromName(String name) throws IOException
	{
		return createUniqueFile(stripExtension(name), getExtension(name), getDataFolder());
	}

	public File findReadableFile(String name)
	{
		return findUniqueFile(stripExtension(name), getExtension(name), getDataFolder());
	}

	private File ensureDirectory(String name)
	{
		File folder = new File(System.getProperty("user.home"), name);

		if (!folder.exists())
		{
			folder.mkdir();
		}

		return folder;
	}

	private File createUniqueFile(String name, String extension, File folder) throws IOException
	{
		String suffix = "";
		int count = 0;

		while (true)
		{
			File file = new File(folder, name + suffix + extension);

			// An existing file is deleted and made again, so a name that can be deleted is reused;
			// the next numbered name is tried only when deleting or creating fails, e.g.
			// report.txt, then report(1).txt, then report(2).txt.
			if (!file.exists() || file.delete())
			{
				if (file.createNewFile()) return file;
			}

			count++;
			suffix = "(" + count + ")";
		}
	}

	private File findUniqueFile(String name, String extension, File folder)
	{
		String suffix = "";
		int count = 0;

		while (true)
		{
			File file = new File(folder, name + suffix + extension);

			// Stops at the first name that does not exist and returns null; an existing but
			// unreadable file is skipped for the next number.
			if (!file.exists()) return null;
			else if (file.canRead()) return file;

			count++;
			suffix = "(" + count + ")";
		}
	}

	private String stripExtension(String s)
	{
		// Uses the last dot, so archive.tar.gz gives archive.tar and .gz; a name with no dot keeps
		// the whole name and an empty extension.
		int index = s.lastIndexOf('.');
		if (index < 0) return s;

		return s.substring(0, index);
	}

	private String getExtension(String s)
	{
		int index = s.lastIndexOf('.');
		if (index < 0) return "";

		return s.substring(index);
	}
}
