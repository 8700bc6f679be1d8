/*
 * Opens buffered UTF-8 readers and writers on one file, used for the temporary files that pass
 * form data between steps.
 */
package com.misalia.scripting.language.binding;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * UTF-8 text access to a single file.
 */
public final class FileStore
{
	private File file;

	public FileStore(final File file)
	{
		super();
		this.file = file;
	}

	/**
	 * Each call opens a new stream that truncates the file; the caller must close the writer so
	 * the buffer is flushed.
	 */
	public Writer openWriter() throws FileNotFoundException
	{
		return new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(file)), StandardCharsets.UTF_8);
	}

	public Reader openReader() throws FileNotFoundException
	{
		return new InputStreamReader(new BufferedInputStream(new FileInputStream(file)), StandardCharsets.UTF_8);
	}

	/**
	 * Returns a new instance for the other file; this instance keeps its own.
	 */
	public FileStore withFile(final File file)
	{
		return new FileStore(file);
	}

	public void deleteFile()
	{
		file.delete();
	}
}
