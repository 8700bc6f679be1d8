package com.misalia.app.engine.api.source;

import java.util.Collection;

/**
 * The forms of an application that data can be imported into.
 */
public interface ImportSourceRegistry
{
	Collection<ImportSource> getSources();
}
