package com.misalia.app.uimodel.editor;

import com.misalia.app.command.server.application.LoadApplicationCommand;
import com.misalia.app.command.server.session.LoadSessionCommand;
import com.misalia.app.common.metadata.Metadata;
import com.misalia.app.common.metadata.MetadataInfo;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.SessionContext;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.data.model.application.ApplicationLicense;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.data.model.session.ServerInfo;
import com.misalia.app.data.model.session.UserRole;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.app.uimodel.encoding.EncodingSetting;
import com.misalia.app.uimodel.files.ViewEvent;
import com.misalia.client.command.CommandBus;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.auth.Credentials;
import com.misalia.client.command.CommandBusProvider;
import com.misalia.client.command.CommandExecutor;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.model.meta.EntityKey;
import com.misalia.basis.model.core.Item;
import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.service.ResultListener;
import com.misalia.basis.model.value.StateMap;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.text.Strings;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.prefs.PreferenceScope;
import com.misalia.basis.util.prefs.PreferenceStore;
import com.misalia.app.common.ui.ModelContext;

import java.util.List;

/**
 * Holds the login, the selected application with its license, and preferences stored under one
 * shared preference path.
 */
public abstract class ApplicationModel
		extends PropertyOwner
		implements CommandBusProvider, com.misalia.app.uimodel.state.DocumentModel {

	private final PreferenceStore settings = PreferenceStore.forPath("com/misalia/app");
	public final ModelScope<RecordRepository> applicationState = new ApplicationModelSupplier(this);
	final CommandBus services;
	private final String appId;
	private final BundleLoader licenseChecker;
	private final String roleKey;

	private final Configuration licenseStore;
	private final ResultListener licenseListener;

	private UserRole currentRole;
	ApplicationEntry currentApplication;
	private boolean enabled = true;
	private LazyHolder changeTracker = new LazyHolder();
	private final EntryHolder applicationCache;
	private final com.misalia.app.common.ui.ObservableValue<String> titleSource = new ApplicationTitleProvider(this);

	private final EncodingSetting selectionModel;
	private final VetoChain swingSettings;
	private final BooleanBinding reminderProperty = new ReminderSetting(this);

	public Configuration getLicenseStore() {
		return this.licenseStore;
	}

	public void resetChangeTracker() {
		this.changeTracker = new LazyHolder();
		this.addChild(this.changeTracker);
	}

	public VetoChain getSwingSettings() {
		return this.swingSettings;
	}

	/** The preferences that the model's screens keep under the shared preference path. */
	public PreferenceStore getPreferences() {
		return this.settings;
	}

	/** The condition under which the model's sub-models may be edited: this model's own. */
	public ModelContext getPropertyStore() {
		return getModelContext();
	}

	protected ApplicationModel(
			CommandBus services,
			String appKey,
			BundleLoader applicationService,
			String roleName,
			Configuration settings,
			ResultListener onLicense) {
		this.services = services;
		// The bus is the one that the model's sub-models send their requests on (getExecutor).
		if (services instanceof CommandExecutor)
			setExecutor((CommandExecutor) services);
		this.appId = appKey;
		this.licenseChecker = applicationService;
		this.roleKey = roleName;
		this.licenseStore = settings;
		this.licenseListener = onLicense;
		this.applicationCache = new EntryHolder();
		this.addChild(this.changeTracker);
		this.selectionModel = new EncodingSetting(this);
		this.addChild(this.selectionModel);
		this.swingSettings = VetoChain.create();
	}

	@Override
	public final CommandBus getCommandBus() {
		return this.services;
	}

	public final void selectApplication(
			AccountStore sessionInfo,
			Credentials packInfo,
			int index,
			UserRole role,
			boolean onAccept) {
		// fireChanged runs in finally, so listeners hear about the attempt even when the login or
		// the session load throws.
		try {
			UserRole loggedInRole = UserRole.fromValue(
					this.services.login(
							sessionInfo,
							packInfo,
							index,
							role, this.appId,
							onAccept));
			// Only a non-null role gets server info. A null role is still stored and saved.
			if (loggedInRole != null)
				loggedInRole.setServerInfo(ServerInfo.from(this.services.getConnectionData()));
			this.currentRole = loggedInRole;
			// Saved under "role_" + roleKey, where loadRole reads it back.
			this.saveRole(loggedInRole);

			LoadSessionCommand session = this.services.execute(
					new LoadSessionCommand());

			SessionContext.update(session.getResult());
		} finally {
			this.fireChanged();
		}
	}

	public ServerInfo buildAppInfo() {
		if (!this.isLoggedIn())
			return null;

		return ServerInfo.from(
				this.services.getConnectionData());
	}

	public final boolean isLoggedIn() {
		return this.services.isConnected();
	}

	public final boolean isLicenseValid() {
		return this.services.hasValidLicense();
	}

	public AccountStore getSessionInfo() {
		return this.services.getAccount();
	}

	public final UserRole getCurrentRole() {
		return this.currentRole;
	}

	public final boolean hasApplication() {
		return this.isLoggedIn()
				&& null != this.currentApplication;
	}

	public com.misalia.app.common.ui.ObservableValue<String> getTitleSource() {
		return this.titleSource;
	}

	public final ApplicationListState createAppListState() {
		ApplicationListState state = new ApplicationListState(this);
		state.reload();
		return state;
	}

	/**
	 * The label of the last selected application, used to preselect it in the application list.
	 */
	EntityKey getApplicationLabel() {
		return EntityKey.parse(
				this.settings.get(
								"application_label",
								null));
	}

	private void setApplicationLabel(
			EntityKey label) {
		this.settings.put(
						"application_label",
				TextUtil.asString(label));
	}

	/**
	 * Matches the saved name against UserRole.toString(). Returns null when nothing was saved or
	 * no role matches.
	 */
	UserRole loadRole() {
		String roleName = this.settings.get(
				"role_" + this.roleKey,
				null);
		for (UserRole role: UserRole.values()) {
			if (role.toString().equals(
					roleName))
				return role;
		}
		return null;
	}

	private void saveRole(
			UserRole role) {
		this.settings.put(
						"role_" + this.roleKey,
				TextUtil.asString(role));
	}

	private final ApplicationRoleSource roleSource = new ApplicationRoleSource(this);

	public final TableModelSource getRoleSource() {
		return this.roleSource;
	}

	protected final LazyHolder getChangeTracker() {
		return this.changeTracker;
	}

	/** The application open now. */
	@Override
	public final com.misalia.app.domain.model.core.AppId getAppId() {
		return getCurrentAppModel();
	}

	public final RecordRepository getCurrentAppModel() {
		return this.currentApplication == null
				? null
				: this.currentApplication.application;
	}

	/** The application whose notices the Manager's notice command shows. */
	public final RecordRepository getNoticeSettings() {
		return this.getCurrentAppModel();
	}

	/** The signed-in account, as the Manager reads it. */
	public final AccountStore getUserAccount() {
		return this.getSessionInfo();
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	/** Locked while the model is busy: nothing that changes the session or its settings runs then. */
	public boolean isLocked() {
		return this.isBusy();
	}

	public boolean isReadOnly() {
		return this.currentApplication == null
				? false
				: this.currentApplication.license.isReadOnly();
	}

	public boolean isPrivileged() {
		return this.currentApplication == null
				? false
				: this.currentApplication.license.isPrivileged();
	}

	public final void selectAppIfAllowed(
			ApplicationEntry app) {
		// The application changes only when the veto chain lets it proceed.
		if (this.swingSettings.tryProceed(null))
			this.setCurrentApplication(
					app);
	}

	public void setCurrentApplication(
			ApplicationEntry currentApp) {
		// Clearing the selection keeps the current enabled state. A new application takes its
		// usability from computeLicenseState.
		boolean canUse = this.enabled;

		if (currentApp != null) {
			Pair<Boolean, OperationResult> pair = this.computeLicenseState(
					currentApp.application);
			canUse = pair.first;
			// The previous application is compared before the new one is stored.
			this.notifyLicenseListener(
					pair.second,
					Strings.differ(this.getCurrentAppModel(), currentApp.application),
					!this.enabled && canUse);
		}

		// Both fields are set before the steps below, because those steps read the new application
		// through the getters.
		this.enabled = canUse;
		this.currentApplication = currentApp;

		// Preferences are scoped to the new application's key.
		PreferenceScope.select(
				TextUtil.asString(
						this.getCurrentAppKey()));

		if (currentApp == null)
			this.licenseChecker.setLocales(
					BundleLoader.noLocales());
		else
			this.licenseChecker.setLocales(this.getAvailableLocales());

		// Only a real application is remembered, so clearing the selection keeps the last label
		// for preselection.
		if (currentApp != null)
			this.setApplicationLabel(
					EntityKey.keyOf(currentApp));

		this.applicationCache.setApplication(
				this.getCurrentAppModel());

		this.onApplicationChanged();
		this.applyEnabled(
				this.hasApplication());

		this.fireChanged();
	}

	/**
	 * Reports nothing without a listener or without a result. Otherwise it reports only when the
	 * application changed or the model has just become usable.
	 */
	private void notifyLicenseListener(
			OperationResult result,
			boolean data,
			boolean licenseChecked) {
		if (this.licenseListener == null)
			return;

		if (result == null)
			return;

		if (data || licenseChecked)
			this.licenseListener.onResult(result);
	}

	public void setLicenseReminderDisabled(
			boolean disabled) {
		// The flag is keyed by the account, so each account keeps its own choice.
		this.settings.put(
						"license_reminder_disabled."
									+ this.services.getAccount(),
				Boolean.toString(disabled));
		this.fireChanged();
	}

	/** Whether the license reminder is off. */
	public boolean isReminderDisabled() {
		return isLicenseReminderDisabled();
	}

	/** Turns the license reminder off or on again. */
	public void setReminderDisabled(boolean disabled) {
		setLicenseReminderDisabled(disabled);
	}

	/**
	 * Defaults to false when no value is stored for the account.
	 */
	public boolean isLicenseReminderDisabled() {
		return Boolean.parseBoolean(
				this.settings.get(
								"license_reminder_disabled."
											+ this.services.getAccount(),
						Boolean.FALSE.toString()));
	}

	public BooleanBinding getReminderProperty() {
		return this.reminderProperty;
	}

	/** The license reminder's switch, as the menu bar reads it. */
	public BooleanBinding getLicenseReminderSetting() {
		return getReminderProperty();
	}

	/**
	 * first tells whether the application may be used. second is the result handed to the license
	 * listener and may be null.
	 */
	protected Pair<Boolean, OperationResult> computeLicenseState(RecordRepository appDescriptor) {
		Pair<Boolean, com.misalia.basis.message.Message> state = checkApplication(appDescriptor);
		return new Pair<Boolean, OperationResult>(state.first, state.second);
	}

	protected void applyEnabled(
			boolean hasAppAndValidLicense) {
		reset(hasAppAndValidLicense);
	}

	public final EntityKey getCurrentAppKey() {
		return EntityKey.keyOf(this.currentApplication);
	}

	public final Item getCurrentAppDescriptor() {
		return this.currentApplication;
	}

	public final ApplicationLicense getCurrentAppLicense() {
		return this.currentApplication == null
				? null
				: this.currentApplication.license;
	}

	public final BundleLoader getLicenseChecker() {
		return this.licenseChecker;
	}

	/** The captions' loader, whose locales follow the current application. */
	public final BundleLoader getBundleLoader() {
		return this.licenseChecker;
	}

	protected void onApplicationChanged() {
		release();
	}

	public final EntryHolder getApplicationCache() {
		return this.applicationCache;
	}

	public final EntryHolder getEntryHolder() {
		return this.applicationCache;
	}

	public final Metadata getApplicationState() {
		this.ensureApplicationLoaded();
		return this.applicationCache.getStructure();
	}

	public final void setApplicationState(
			Metadata appModel) {
		this.applicationCache.setStructure(
				appModel);
	}

	public MetadataInfo getApplicationInfo() {
		this.ensureApplicationLoaded();
		return this.applicationCache.getInfo();
	}

	/**
	 * Loads the structure through the command bus only when the cache holds none, using the
	 * current application model.
	 */
	private void ensureApplicationLoaded() {
		if (this.applicationCache.getStructure() != null)
			return;

		LoadApplicationCommand command = new LoadApplicationCommand(
				this.getCurrentAppModel());
		LoadApplicationCommand loaded = this.getCommandBus().execute(command);
		this.applicationCache.setStructure(
				loaded.getResult());
	}

	/**
	 * Errors are printed and swallowed so the shutdown can go on. Disconnects only while
	 * connected.
	 */
	public final void saveState() {
		try {
			this.applicationCache.release();
			if (this.services.isConnected())
				this.services.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public EncodingSetting getSelectionModel() {
		return this.selectionModel;
	}

	public void refresh() {
		this.fireChanged();
	}

	private final StateMap<ViewEvent> featureFlags = ViewEvent.buildStateMap();

	public final boolean hasPermission(
			ViewEvent option) {
		ApplicationLicense license = this.getCurrentAppLicense();

		// Without a license the permission bits are 0.
		int permissions = license == null
				? 0
				: license.permissions;

		return this.featureFlags.isEnabled(option, permissions);
	}

	public List<? extends UserRole> listRoles() {
		return getViewKinds();
	}


	/** Whether a user is signed in. */
	public final boolean isSessionActive() {
		return this.isLoggedIn();
	}

	/** The role signed in with. */
	public final UserRole getRole() {
		return this.currentRole;
	}

	/** Makes the role the current one and saves it under "role_" + roleKey, as a sign-in does. */
	public void setRole(UserRole role) {
		this.currentRole = role;
		this.saveRole(role);
	}

	/** The client roles among {@link #listRoles()}: those the signed-in user may switch to. */
	public List<com.misalia.app.domain.model.role.Role> getAvailableRoles() {
		List<com.misalia.app.domain.model.role.Role> roles = new java.util.ArrayList<>();
		for (UserRole role : this.listRoles()) {
			if (role instanceof com.misalia.app.domain.model.role.Role)
				roles.add((com.misalia.app.domain.model.role.Role) role);
		}
		return roles;
	}

	/** The locale context that the captions are read in. */
	public final com.misalia.basis.i18n.locale.LocaleContext getStateStore() {
		return this.licenseChecker.getLocaleContext();
	}

	/** The dimensions that the forms of the open application are read in. */
	private com.misalia.app.common.structure.DimensionCatalog catalog = com.misalia.app.common.structure.DimensionCatalog.EMPTY;

	/** The settings of the model item that a form turned to last; null before. */
	private Object appliedSettings;

	/** Whether a form is at work on the model. */
	private boolean working;

	/** The label of the application open now; null for none. */
	public final com.misalia.basis.label.Label getCurrentSelection() {
		return this.currentApplication == null ? null : this.currentApplication.label;
	}

	/** What the dimension dialog of a form shows: the application open now, with the settings applied last. */
	public final com.misalia.app.domain.model.node.DimensionDialog getDimensionDialog() {
		return new com.misalia.app.domain.model.node.DimensionDialog(
				this.currentApplication == null ? null : this.currentApplication.applicationId,
				getCurrentSelection(), null, this.appliedSettings);
	}

	/** The structure settings among the settings applied last; null for none. */
	public final com.misalia.app.common.structure.StructureSettings getStructureSettings() {
		return this.appliedSettings instanceof com.misalia.app.common.structure.StructureSettings
				? (com.misalia.app.common.structure.StructureSettings) this.appliedSettings : null;
	}

	/** Takes the settings of the model item that a form turned to. */
	public void applySettings(Object settings) {
		this.appliedSettings = settings;
	}

	public final com.misalia.app.common.structure.DimensionCatalog getCatalog() {
		return this.catalog;
	}

	public final void setCatalog(com.misalia.app.common.structure.DimensionCatalog catalog) {
		this.catalog = catalog == null ? com.misalia.app.common.structure.DimensionCatalog.EMPTY : catalog;
	}

	/** Marks a form at work on the model, or done. */
	public void setBusy(boolean busy) {
		this.working = busy;
	}

	@Override
	public boolean isBusy() {
		return this.working || super.isBusy();
	}

	/** The task service of a model made over the client session; null for the others. */
	private com.misalia.basis.tasks.TaskService taskService;

	/** The service that shows the model's tasks: the one it was made with, else its licence store. */
	public com.misalia.basis.tasks.TaskService getTaskService() {
		return this.taskService != null ? this.taskService : this.licenseStore;
	}

	/** Called when another application is open. */
	protected void onLoad() {
	}

	/** Enables the model's views or not. */
	public void setEditable(boolean editable) {
		this.applyEnabled(editable);
	}

	/**
	 * Whether the licence allows the operation on its application, with the reason when it does not
	 * (the Manager model's form of {@link #computeLicenseState(RecordRepository)}).
	 */
	protected Pair<Boolean, com.misalia.basis.runtime.ErrorInfo> runOperation(
			com.misalia.app.api.domain.operation.Operation operation) {
		Pair<Boolean, OperationResult> state = this.computeLicenseState(operation.getApplication());
		return new Pair<>(state.first, com.misalia.basis.runtime.ErrorInfo.of(state.second));
	}

	/** Makes the role of the Manager model the current one (see {@link #setRole(UserRole)}). */
	public void setRole(com.misalia.app.api.domain.access.Role role) {
		this.setRole((UserRole) role);
	}

	/** The roles of the Manager model among {@link #listRoles()}. */
	public List<com.misalia.app.api.domain.access.Role> getAllowedStatuses() {
		List<com.misalia.app.api.domain.access.Role> roles = new java.util.ArrayList<>();
		for (UserRole role : this.listRoles()) {
			if (role instanceof com.misalia.app.api.domain.access.Role)
				roles.add((com.misalia.app.api.domain.access.Role) role);
		}
		return roles;
	}

	/** Whether the model is done with opening an application: one is open. */
	public boolean isFinished() {
		return this.hasApplication();
	}

	/** The title of the model's window: the one its title source gives now. */
	public String getTitle() {
		return this.titleSource.getValue();
	}

	// The hooks and members of this model as the contributor's model (ContributorModule) calls them.

	/** The client session of a model made with the session constructor below; null else. */
	private com.misalia.client.session.TaskFactory session;

	/** Whether the license reminder may be shown for this model. */
	private boolean reminderAllowed;

	/** The scope that supplies the model's current application to its sub-models. */
	public final com.misalia.app.common.model.ModelSupplier<com.misalia.app.remote.api.model.ApplicationInfo> applicationSupplier =
			new ApplicationSupplier(this);

	/**
	 * A model over the client session: the captions' locale context is the captions' loader, the
	 * task service reports the model's work (it is the license store when it is a configuration),
	 * and the data service hears the license results.
	 */
	protected ApplicationModel(
			com.misalia.client.session.TaskFactory session,
			String appKey,
			com.misalia.basis.i18n.locale.LocaleContext captions,
			String roleName,
			com.misalia.basis.tasks.TaskService taskService,
			com.misalia.basis.core.DataService licenseView,
			boolean reminderAllowed) {
		this(session, appKey, captions, roleName,
				taskService instanceof Configuration ? (Configuration) taskService : null, licenseView);
		this.session = session;
		this.taskService = taskService;
		this.reminderAllowed = reminderAllowed;
	}

	/**
	 * Whether the application may be used, with the message that tells why: refused here; a model
	 * that opens applications asks the server (see {@link #computeLicenseState}).
	 */
	protected Pair<Boolean, com.misalia.basis.message.Message> checkApplication(
			com.misalia.app.model.entity.ledger.Application application) {
		return new Pair<Boolean, com.misalia.basis.message.Message>(Boolean.FALSE, null);
	}

	/** Takes whether an application is open with a valid license (see {@link #applyEnabled}). */
	public void reset(boolean hasAppAndValidLicense) {
	}

	/** Lets go of what the model showed of the previous application (see {@link #onApplicationChanged}). */
	protected void release() {
	}

	/** The roles that the model may be worked in (see {@link #listRoles}); none here. */
	public List<? extends UserRole> getViewKinds() {
		return java.util.Collections.emptyList();
	}

	/** The signed-in login, as the menus hand it to the notice command. */
	public final com.misalia.basis.auth.LoginInfo getLoginInfo() {
		return getUserAccount();
	}

	/** The applications available to the current role, for the application chooser, which loads them (reload). */
	public final ApplicationListState getApplicationList() {
		return new ApplicationListState(this);
	}

	/** The name of the open application, which the application chooser preselects; null when none is open. */
	public final com.misalia.basis.locale.item.LocalizedName getCurrentApplicationName() {
		return this.currentApplication == null
				? null
				: new com.misalia.basis.locale.item.LocalizedName(this.currentApplication.label);
	}

	/** Opens the application that the application chooser picked, where the veto chain lets it. */
	public final void selectApplication(ApplicationEntry app) {
		selectAppIfAllowed(app);
	}

	/** Whether an application is open. */
	public final boolean hasCurrentApplication() {
		return hasApplication();
	}

	/** Whether the model is in use: while an application is open. */
	public boolean isActive() {
		return hasApplication();
	}

	/** The client session that the model was made over; the command bus when it is one. */
	public final com.misalia.client.session.TaskFactory getClientSession() {
		if (this.session != null)
			return this.session;
		return this.services instanceof com.misalia.client.session.TaskFactory
				? (com.misalia.client.session.TaskFactory) this.services : null;
	}

	/** The locale context that the model's views and forms are shown in. */
	public final com.misalia.basis.i18n.locale.LocaleContext getViewSettings() {
		return getStateStore();
	}

	/** The signed-in account that requests are sent for. */
	public final AccountStore getUserContext() {
		return getSessionInfo();
	}

	/** Whether the license reminder may be shown for this model. */
	public boolean isReminderAllowed() {
		return this.reminderAllowed;
	}

	/**
	 * The scope that supplies the application to the sub-models.
	 */
	public final com.misalia.app.common.model.ModelSupplier<com.misalia.app.remote.api.model.ApplicationInfo> preferences =
			this.applicationSupplier;

	/** The listeners of the model's dialogs and frames, which may hold off a change of application. */
	private final com.misalia.app.swing.action.WeakListenerSet dialogs =
			com.misalia.app.swing.action.WeakListenerSet.create();

	/** The encodings that the model's files are read and written in; made when first asked for. */
	private com.misalia.app.uimodel.encoding.EncodingSettings uiState;

	public com.misalia.app.swing.action.WeakListenerSet getDialogs() {
		return this.dialogs;
	}

	public com.misalia.app.uimodel.encoding.EncodingSettings getUiState() {
		if (this.uiState == null) {
			this.uiState = new com.misalia.app.uimodel.encoding.EncodingSettings(this);
			this.addChild(this.uiState);
		}
		return this.uiState;
	}

	/** The condition under which the sub-models may be edited. */
	public ModelContext getSettingsScope() {
		return getPropertyStore();
	}

	/** The service that the model's tasks are queued to. */
	public com.misalia.basis.tasks.TaskService getTaskQueue() {
		return getTaskService();
	}

	/** The runner of the model's jobs, as the browser tabs read it. */
	public com.misalia.basis.jobs.JobRunner getJobRunner() {
		return getTaskQueue();
	}

	/** The label of the application open now; null for none. */
	public final com.misalia.basis.label.Label getApplicationKey() {
		return getCurrentSelection();
	}

	/** The view selections with their flag bits, made on the first feature test (hasFeature). */
	private com.misalia.basis.util.lang.FlagMap<com.misalia.app.uimodel.document.ViewSelection> viewSelections;

	/**
	 * Whether the open application's licence allows the view (the contributor's and browser's
	 * views ask it); with no licence, no flag bits are tested.
	 */
	public final boolean hasFeature(com.misalia.app.uimodel.document.ViewSelection feature) {
		if (viewSelections == null)
			viewSelections = com.misalia.app.uimodel.document.ViewSelection.buildFlagMap();
		ApplicationLicense bounds = getCurrentAppLicense();
		int flagBits = bounds == null ? 0 : bounds.permissions;
		return viewSelections.isSet(feature, flagBits);
	}


	/** The service that the selectors' tasks (an application's removal) report to. */
	public com.misalia.basis.tasks.TaskService getLicenseCheck() {
		return getTaskService();
	}

	/**
	 * Takes the catalog entry of an application whose basic information a selector read or saved;
	 * null clears it.
	 */
	public void setApplication(com.misalia.app.remote.api.model.ApplicationRecord record) {
		setCurrentApplication((ApplicationEntry) record);
	}
}
