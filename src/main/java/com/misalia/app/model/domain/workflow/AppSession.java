package com.misalia.app.model.domain.workflow;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.model.process.ProcessServices;
import com.misalia.app.domain.core.submission.ApplicationContext;
import com.misalia.app.domain.core.submission.ApplicationContextRegistry;
import com.misalia.app.domain.core.submission.FormRepository;
import com.misalia.app.domain.core.submission.ProcessDefinitionManager;
import com.misalia.app.domain.core.submission.RouteDefinitionManager;
import com.misalia.app.domain.core.submission.TranslationTableManager;

/**
 * The session of one application that SessionService hands to a form task: the application (the
 * handle that the domain holds open, which is the scripting domain's Application too) and the
 * context that holds its forms, definitions, translation tables and processes.
 */
public class AppSession {

	private final ChangeEvent application;

	private final ApplicationContext context;

	private final ApplicationContextRegistry contexts;

	public AppSession(ChangeEvent application, ApplicationContext context, ApplicationContextRegistry contexts) {
		this.application = application;
		this.context = context;
		this.contexts = contexts;
	}

	public ChangeEvent getApplication() {
		return application;
	}

	public ChangeEvent application() {
		return application;
	}

	public ApplicationContext getContext() {
		return context;
	}

	/**
	 * @return the registry that finds workspaces, submissions and package definitions by ID
	 */
	public ApplicationContextRegistry getContexts() {
		return contexts;
	}

	// The context builds each manager as the class below, so the casts hold.

	public FormRepository getFormRepository() {
		return (FormRepository) context.getFormRepository();
	}

	public ProcessDefinitionManager getProcessDefinitionManager() {
		return (ProcessDefinitionManager) context.getProcessDefinitionManager();
	}

	public RouteDefinitionManager getRouteDefinitionManager() {
		return (RouteDefinitionManager) context.getRouteDefinitionManager();
	}

	public TranslationTableManager getFormatFactory() {
		return (TranslationTableManager) context.getFormatFactory();
	}

	/**
	 * @return the form list permissions of the application's master edition
	 */
	public PermissionStore getPermissionStore() {
		return new PermissionStore(application, getFormRepository(), context.getMasterEdition());
	}

	/**
	 * @return the form registry of the application, which is this session
	 */
	public AppSession getFormRegistry() {
		return this;
	}

	/**
	 * @return the form list permissions of the application's master edition
	 */
	public PermissionStore getPermissions() {
		return getPermissionStore();
	}

	/**
	 * @return the workspaces of the application's processes
	 */
	public Workspaces getWorkspaces() {
		return new Workspaces(application, contexts, context.getProcessFactory());
	}

	/**
	 * @return the workspaces of the application's processes (getWorkspaces)
	 */
	public Workspaces workspaces() {
		return getWorkspaces();
	}

	/**
	 * @return the service that prepares the removal of the application's dimensions
	 */
	public DimensionService getDimensionService() {
		return new DimensionService(application);
	}

	public ProcessServices getProcessFactory() {
		return context.getProcessFactory();
	}
}
