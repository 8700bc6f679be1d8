package com.misalia.app.domain.core.model;

import com.misalia.app.common.document.ScriptSource;

/**
 * The script source that ScriptSourceFactory builds.
 */
public class ScriptSourceRecord implements ScriptSource {
}
