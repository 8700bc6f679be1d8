package com.misalia.app.api.core.model;

/**
 * Hands out the script service of one application. The domain's ScriptServiceFactory implements it.
 */
public interface ScriptApiFactory {

    ScriptApi create(ChangeEvent context);
}
