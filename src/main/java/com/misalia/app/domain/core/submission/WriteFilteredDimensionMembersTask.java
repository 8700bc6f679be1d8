/*
 * Deferred I/O task: the constructor only keeps the handler, iterator, writer and locale, and
 * execute later passes them to the handler's writeFilteredDimensionMembers, so nothing is written
 * before execute runs.
 */
package com.misalia.app.domain.core.submission;

import java.io.Writer;
import java.util.Iterator;
import java.util.Locale;

class WriteFilteredDimensionMembersTask extends IoTask
{
	final Iterator iterator;
	final Writer writer;
	final Locale locale;
	final ExcelLinkRequestHandler handler;

	WriteFilteredDimensionMembersTask(ExcelLinkRequestHandler handler, Iterator iterator, Writer writer,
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
		handler.writeFilteredDimensionMembers(iterator, writer, locale);
	}
}
