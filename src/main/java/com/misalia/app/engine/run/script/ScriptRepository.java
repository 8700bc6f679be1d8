package com.misalia.app.engine.run.script;

/**
 * Gives the scripts of a project.
 */
public interface ScriptRepository
{
	//	HOOKS

	Scripts getScripts(Object pProject);
}
