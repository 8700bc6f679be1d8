package com.misalia.app.core.script;

/**
 * A script run on the server; each call of run does one step of it.
 */
public interface ScriptJob extends Runnable {
}
