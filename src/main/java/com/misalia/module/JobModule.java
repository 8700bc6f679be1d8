/*
 * Wires job creation. Both handlers go into a set that the dispatcher, bound as the job factory,
 * searches by asset type. Assisted factories build the script and staged jobs from injected
 * services plus the asset and request. The qualified messages come from the bundle of the error
 * codes.
 */
package com.misalia.module;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.assistedinject.FactoryModuleBuilder;
import com.google.inject.multibindings.Multibinder;
import com.misalia.app.engine.job.JobFactory;
import com.misalia.basis.message.Messages;
import com.misalia.basis.text.bundle.MessageBundles;
import com.misalia.basis.resource.kind.R;
import com.misalia.binding.BasisBinding;
import com.misalia.binding.ErrorCodes;
import com.misalia.job.JobDispatcher;
import com.misalia.job.JobHandler;
import com.misalia.job.NativeJobHandler;
import com.misalia.job.ScriptJob;
import com.misalia.job.ScriptJobFactory;
import com.misalia.job.ScriptJobHandler;
import com.misalia.job.StagedJob;
import com.misalia.job.StagedJobFactory;

import javax.inject.Singleton;

/**
 * Binds the job handlers, the job factories and the messages of the job module.
 */
public class JobModule extends AbstractModule
{
	//	HOOKS - AbstractModule

	@Override protected void configure()
	{
		bindHandlers();
		// The generated factory builds ScriptJob instances, injecting engine, messages and
		// repository, and takes asset and request as assisted arguments.
		install(new FactoryModuleBuilder()
									 .implement(ScriptJob.class, ScriptJob.class)
									 .build(ScriptJobFactory.class));
		install(new FactoryModuleBuilder()
									 .implement(StagedJob.class, StagedJob.class)
									 .build(StagedJobFactory.class));
	}

	private void bindHandlers()
	{
		// The multibinder collects the handlers into the Set the dispatcher receives; if more than
		// one accepted an asset, the first in the set's order would win.
		final Multibinder<JobHandler> handlerSet = Multibinder.newSetBinder(binder(), JobHandler.class);

		handlerSet.addBinding().to(ScriptJobHandler.class);
		handlerSet.addBinding().to(NativeJobHandler.class);

		// Every request for the job factory resolves to the singleton dispatcher.
		bind(JobFactory.class).to(JobDispatcher.class);
	}

	/*
	 * Provides the messages for the error codes of the job module.
	 */
	@Provides @Singleton @BasisBinding Messages provideMessages()
	{
		// Messages are built from the ErrorCodes class with R.DEFAULT, and the result is shared as
		// a singleton.
		return MessageBundles.create(ErrorCodes.class,
						   R.DEFAULT);
	}
}
