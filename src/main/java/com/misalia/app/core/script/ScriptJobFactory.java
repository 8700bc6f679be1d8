package com.misalia.app.core.script;

/**
 * Assisted factory for script jobs; the scripting module's FactoryModuleBuilder generates its
 * implementation.
 */
public interface ScriptJobFactory {

    ScriptJob create();
}
