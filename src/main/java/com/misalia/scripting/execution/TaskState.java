/*
 * The steps that ScriptTask.run moves through; only RUNNING leads to ENDED.
 */
package com.misalia.scripting.execution;

enum TaskState {
	CREATED, WAITING, RUNNING, ENDED	
}
