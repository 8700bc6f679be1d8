package com.misalia.app.engine.run.script;

/**
 * A script of a project, as the script jobs run it.
 */
public interface Script
{
	//	HOOKS

	/**
	 * @return true when the script did not pass validation and must not be run.
	 */
	boolean isInvalid();
}
