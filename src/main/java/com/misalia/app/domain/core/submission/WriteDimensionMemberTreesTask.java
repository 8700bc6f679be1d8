/*
 * Deferred I/O task: the constructor only keeps the handler, iterator, writer and locale, and
 * execute later passes them to the handler's writeDimensionMemberTrees, so nothing is written
 * before execute runs.
 */
package com.misalia.app.domain.core.submission;

import java.io.Writer;
import java.util.Iterator;
import java.util.Locale;

class WriteDimensionMemberTreesTask extends IoTask
{
	final Iterator iterator;
	final Writer writer;
	final Locale locale;
	final ExcelLinkRequestHandler handler;

	WriteDimensionMemberTreesTask(ExcelLinkRequestHandler handler, Iterator iterator, Writer writer,
			Locale locale)
	{
		super();
		this.handler = handler;
		this.iterator = iterator;
		this.writer = writer;
		this.locale = locale;
	}

	@Override
	public void execute()
	{
		handler.writeDimensionMemberTrees(iterator, writer, locale);
	}
}
