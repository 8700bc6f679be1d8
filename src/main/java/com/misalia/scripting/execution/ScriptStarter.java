/*
 * Pool-side start of a ScriptTask: it sets this thread's locale from the context's localization,
 * then hands the context to the task's ScriptHandler.
 */
package com.misalia.scripting.execution;

import com.misalia.basis.util.locale.LocaleUtil;

class ScriptStarter implements Runnable {

	final ScriptTask task;
	
	ScriptStarter(ScriptTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
				
		LocaleUtil.setLocale(task.context.getLocalization().getLocale().toString());
		task.runner.handle(task.context);
	}
}
