package com.misalia.app.domain.core.model;

import com.misalia.app.common.document.ScriptSource;

/**
 * The assisted factory of the script sources (ScriptSourceRecord).
 */
public interface ScriptSourceFactory {

    ScriptSource create();
}
