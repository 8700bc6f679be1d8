package com.misalia.app.common.document;

/**
 * The source of a script that a document carries; the server's wiring module builds it through
 * an assisted factory.
 */
public interface ScriptSource {
}
