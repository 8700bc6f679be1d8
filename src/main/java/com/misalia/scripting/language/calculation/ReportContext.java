/*
 * Input and output holder for CalculationEngine: session and settings are read during resolution,
 * and the computed entries are stored back with setEntries.
 */
package com.misalia.scripting.language.calculation;

import com.misalia.app.common.document.DocumentEntry;
import com.misalia.app.platform.core.model.Environment;
import com.misalia.app.platform.core.model.Session;
import com.misalia.app.platform.core.model.Settings;

import java.util.Collections;
import java.util.List;

public class ReportContext
{
	private final Session session;

	private final Settings settings;

	private final Environment environment;

	private List<DocumentEntry> entries;

	public ReportContext(final Session session, final Settings settings, final Environment environment)
	{
		super();
		this.session = session;
		this.settings = settings;
		this.environment = environment;
	}

	public Session getSession()
	{
		return session;
	}

	public Settings getSettings()
	{
		return settings;
	}

	public Environment getEnvironment()
	{
		return environment;
	}

	public void setEntries(final List<DocumentEntry> entries)
	{
		this.entries = entries;
	}

	/**
	 * Empty list before any entries are set; otherwise an unmodifiable view over the stored list,
	 * so later changes to that list show through.
	 */
	public List<DocumentEntry> getEntries()
	{
		return entries == null ? Collections.<DocumentEntry> emptyList() : Collections.unmodifiableList(entries);
	}
}
