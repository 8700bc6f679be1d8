package com.misalia.engine.module;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.misalia.app.core.domain.model.ScriptService;
import com.misalia.app.engine.job.JobMessages;
import com.misalia.app.engine.run.perform.PerformCalculator;
import com.misalia.app.engine.run.perform.PerformRepository;
import com.misalia.app.engine.run.perform.PerformStore;
import com.misalia.app.engine.run.script.ScriptRepository;
import com.misalia.app.engine.run.service.RunLimits;
import com.misalia.app.engine.run.service.RunService;
import com.misalia.app.platform.core.calculation.CalculationService;
import com.misalia.app.platform.core.calculation.CalculationServiceQualifier;
import com.misalia.app.platform.core.calculation.DocumentCalculationService;
import com.misalia.basis.message.Messages;
import com.misalia.basis.resource.kind.R;
import com.misalia.basis.text.bundle.MessageBundles;
import com.misalia.module.JobModule;
import com.misalia.scripting.engine.ScriptEngine;
import com.misalia.scripting.execution.ScriptTask;

import javax.inject.Singleton;

/**
 * Binds the engines: the calculation engine that scripts calculate their forms with, and the job
 * engine that runs a project's assets (JobModule's handlers, a script through the script runner, a
 * document through its calculation).
 */
public class EngineModule extends AbstractModule
{
	//	HOOKS - AbstractModule

	@Override protected void configure()
	{
		install(new JobModule());

		bind(CalculationService.class).annotatedWith(CalculationServiceQualifier.class)
									  .to(DocumentCalculationService.class);

		// Each script job gets its own runner, which runs the script as the run command does.
		bind(ScriptEngine.class).to(ScriptTask.class);
		bind(ScriptRepository.class).to(ScriptService.class);
		bind(PerformRepository.class).annotatedWith(PerformStore.class).to(PerformCalculator.class);
	}

	/*
	 * Provides the messages that the jobs report to.
	 */
	@Provides @Singleton @JobMessages Messages provideJobMessages()
	{
		return MessageBundles.create(JobMessages.class, R.DEFAULT);
	}

	/*
	 * Provides the run service whose settings the script jobs read their limits from; no limit is
	 * set on a run.
	 */
	@Provides @Singleton RunService provideRunService()
	{
		final RunLimits limits = new RunLimits()
		{};

		return () -> () -> limits;
	}
}
