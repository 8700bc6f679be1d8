package com.misalia.app.uimodel.editor;

import com.misalia.app.common.metadata.ApplicationMetadata;
import com.misalia.app.common.metadata.MetadataSummary;
import com.misalia.app.common.model.ChangeNotifier;
import com.misalia.app.common.model.GlobalSettings;
import com.misalia.app.common.model.ModelSupplier;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.Toggle;
import com.misalia.app.common.model.ValueSource;
import com.misalia.app.remote.api.model.ApplicationInfo;
import com.misalia.app.remote.api.model.ApplicationProfile;
import com.misalia.app.remote.api.model.ApplicationRecord;
import com.misalia.app.remote.api.roles.Permission;
import com.misalia.app.remote.api.roles.Permissions;
import com.misalia.app.remote.api.roles.Role;
import com.misalia.app.requests.api.apps.MetadataRequest;
import com.misalia.app.requests.api.session.SessionInfoRequest;
import com.misalia.app.swing.action.WeakListenerSet;
import com.misalia.app.uimodel.encoding.EncodingSettings;
import com.misalia.app.uimodel.document.ViewSelection;
import com.misalia.basis.auth.AuthorizationException;
import com.misalia.basis.auth.LoginInfo;
import com.misalia.basis.core.context.LocaleContext;
import com.misalia.basis.core.keys.KeyedItem;
import com.misalia.basis.core.keys.Label;
import com.misalia.basis.server.SessionProvider;
import com.misalia.basis.services.Reminder;
import com.misalia.basis.services.ReminderView;
import com.misalia.basis.services.TaskService;
import com.misalia.basis.util.lang.Equality;
import com.misalia.basis.util.lang.FlagMap;
import com.misalia.basis.util.lang.Pair;
import com.misalia.basis.util.lang.UrlEncoder;
import com.misalia.basis.util.prefs.PreferenceScope;
import com.misalia.basis.util.prefs.Preferences;
import com.misalia.service.client.TaskFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Representation of the application to the UI layer.
 *
 */
public abstract class ApplicationModel extends SettingsModel implements SessionProvider {

    /**
     * Shared preference node for keys application_label, role_ followed by the role key, and
     * license_reminder_disabled. followed by the login info.
     */
    private final Preferences settings = Preferences.forNode("com/misalia/app");

    private boolean busy = false;;

    public boolean isBusy() {
        return this.busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * Field initializers, including changeNotifier, have already run here, so attach registers
     * that first notifier.
     */
    protected ApplicationModel(TaskFactory sessionData, String title, LocaleContext android, String os,
            TaskService taskService, ReminderView callback, boolean developerModeActive) {
        this.session = sessionData;
        this.stateStore = android;
        this.roleKey = os;
        this.licenseCheck = taskService;
        this.reminderView = callback;
        this.stateModel = new ApplicationStateModel();
        attach(changeNotifier);
        this.uiState = new EncodingSettings(this);
        attach(this.uiState);
        this.dialogs = WeakListenerSet.create();
        this.reminderAllowed = developerModeActive;
    }

    public final ModelSupplier<ApplicationInfo> applicationSupplier = new ApplicationSupplier(this);

    final TaskFactory session;

    private final LocaleContext stateStore;
    private final String roleKey;
    private final TaskService licenseCheck;

    public TaskService getLicenseCheck() {
        return licenseCheck;
    }

    private final ReminderView reminderView;
    private Role currentRole;
    ApplicationRecord currentApplication;
    private boolean enabled = true;

    /**
     * Replaces the change notifier with a fresh one.
     */
    public void resetChangeNotifier() {
        // The new notifier is not attached here. From now on getChangeNotifier returns it.
        this.changeNotifier = new ChangeNotifier();
    }

    private ChangeNotifier changeNotifier = new ChangeNotifier();
    private final ApplicationStateModel stateModel;
    private final ValueSource<String> titleSource = new ApplicationTitleSource(this);
    private final EncodingSettings uiState;

    private final WeakListenerSet dialogs;

    public WeakListenerSet getDialogs() {
        return dialogs;
    }

    @Override
    public final TaskFactory getSession() {
        return session;
    }

    /**
     * Logs the session in with the given credentials, selects a role and updates
     * the stored session data.
     * <p>
     * If the session data indicates that the role is invalid, the role will be updated to select a valid role for display.
     *
     */
    public final void login(String auth) {
        // fireChanged runs in finally, so listeners hear about the attempt even when login, role
        // selection or the session refresh throws. The exception still propagates.
        try {

            session.login(auth);

            getSessionData();

            updateStoredSession();

        } finally {

            fireChanged();
        }
    }

    /**
     * Prefers the role stored for this role key and falls back to the first of allRoles, which
     * must then be non-empty. A role that is refused is replaced: EDITOR with FULL_ACCESS, VIEWER
     * with READ_ACCESS. A refused ADMINISTRATOR, or no access at all, rethrows.
     */
    private void getSessionData() {
        Role role = loadRole();
        Permissions roles = Permissions.from(session.getRoleData());
        if (role == null) {
            role = allRoles().get(0);
        }
        try {

            role.checkAllowed(roles);

            setRole(role);

        } catch (AuthorizationException ex) {
            if (role == Role.ADMINISTRATOR) {
                throw ex;
            }
            Role changedRole;
            if (roles.has(Permission.FULL_ACCESS)) {
                changedRole = Role.EDITOR;
            } else if (roles.has(Permission.READ_ACCESS)) {
                changedRole = Role.VIEWER;

            } else {
                throw ex;
            }
            setRole(changedRole);
        }
    }

    private void updateStoredSession() {
        // The returned request carries the session info. It is applied to the global settings
        // first and then to the state store.
        SessionInfoRequest sessionData = (SessionInfoRequest) session.execute(new SessionInfoRequest());
        GlobalSettings.apply(sessionData.getResult());
        stateStore.update(sessionData.getResult());
    }

    public Permissions getApplicationState() {
        // Null when logged out. Callers that use the result must check for this.
        if (!isLoggedIn())
            return null;
        Permissions roles = Permissions.from(session.getRoleData());
        return roles;
    }

    /**
     * The user status as indicated by the service.
     *
     * @return login status.
     */
    public final boolean isLoggedIn() {
        return session.isLoggedIn();
    }

    /**
     * Flag indicating that a valid license is present in the server session.
     *
     * @return valid license status.
     */
    public final boolean hasLicense() {
        return session.hasLicense();
    }

    /**
     * Gets the login information for the current session.
     *
     * @return the login information.
     */
    public LoginInfo getLoginInfo() {
        return session.getLoginInfo();
    }

    /**
     * Gets the role that is active in this session. The role controls access to
     * management and other features.

     * @return the role, or null if no role has been set.
     */
    public final Role getRole() {
        return currentRole;
    }

    /**
     * Returns a list of application roles that are valid for this model.
     * <p>
     * This is used by {@link #getAvailableRoles()} to return a filtered list of
     * roles that the user has access to, and should generally be the complete list
     * of roles with no filtering.
     *
     * @return list of roles.
     */
    public abstract List<Role> allRoles();

    /**
     * Return the roles of this model that the logged-in user has access to.
     *
     * @return list of roles.
     */
    public List<Role> getAvailableRoles() {
        // A list that contains ADMINISTRATOR is returned unfiltered. Otherwise permissions are
        // read, so the session must be logged in. EDITOR brings VIEWER with it: allRoles [EDITOR]
        // with FULL_ACCESS gives [EDITOR, VIEWER].
        List<Role> list = allRoles();
        if (list.contains(Role.ADMINISTRATOR)) {
            return list;
        }
        Permissions roles = getApplicationState();
        List<Role> result = new ArrayList<>();
        for (Role role : list) {
            switch (role) {
            case EDITOR:
                if (roles.has(Permission.FULL_ACCESS)) {
                    result.add(role);
                    if (!result.contains(Role.VIEWER)) {
                        result.add(Role.VIEWER);
                    }
                }
                break;
            case VIEWER:
                if (roles.has(Permission.READ_ACCESS) && !result.contains(role)) {
                    result.add(role);
                }
                break;
            default:
                break;
            }
        }
        return result;
    }

    /**
     * Flag indicating that an application has been set and that there is a
     * server session.
     *
     * @return application set status.
     */
    public final boolean hasCurrentApplication() {
        // Needs both a live session and a record. A record kept after logout does not count.
        return isLoggedIn() && null != currentApplication;
    }

    public ValueSource<String> getTitleSource() {
        return titleSource;
    }

    /**
     * Creates the state model for the reminder.
     *
     * @return reminder state.
     */
    public final ItemListModel createReminderState() {
        ItemListModel reminder = new ItemListModel(this);
        reminder.reload();
        return reminder;
    }

    /**
     * Gets the label of the last selected application, as stored in the
     * preferences.
     *
     * @return the label.
     *
     */
    public Label getApplicationLabel() {
        return Label.of(settings.get("application_label", null));
    }

    private void setApplicationLabel(Label label) {
        settings.put("application_label", UrlEncoder.encode(label));
    }

    /**
     * Retrieves the role stored in the preferences for this model, if any.
     *
     */
    Role loadRole() {
        // The stored text is matched against each Role's toString. A missing or unknown entry
        // gives null.
        String binding = settings.get("role_" + roleKey, null);
        for (Role role : Role.values()) {
            if (role.toString().equals(binding)) {
                return role;
            }
        }
        return null;
    }

    /**
     * Sets the role whenever a login is performed or the role is changed.
     *
     */
    public void setRole(Role role) {
        // The field must be assigned first, because the persisted value is read back through
        // getRole.
        this.currentRole = role;
        session.setRole(role);
        settings.put("role_" + roleKey, UrlEncoder.encode(getRole()));
    }

    private final ApplicationRoleSource roleSource = new ApplicationRoleSource(this);

    public final ModelSource getRoleSource() {
        return roleSource;
    }

    /**
     * Gets the change notifier attached to this model.
     *
     * @return notifier.
     */
    protected final ChangeNotifier getChangeNotifier() {
        return changeNotifier;
    }

    /**
     * Gets the current application info.
     *
     * @return the info, or null if no application is set.
     */
    public final ApplicationInfo getApplicationInfo() {
        return currentApplication == null ? null : currentApplication.info;
    }

    /**
     * Gets the application record for the application bound to this model.
     *
     * @return record, or <code>null</code> if the application setup has not
     *         happened.
     */
    public final ApplicationRecord getApplicationRecord() {
        return currentApplication;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean canEdit() {
        if (currentApplication == null) {
            return false;
        }
        return currentApplication.profile.canEdit();
    }

    public boolean canView() {
        if (currentApplication == null) {
            return false;
        }
        return currentApplication.profile.canView();
    }

    /**
     * Sets the application if the dialog listeners allow it.
     *
     * @param app
     *            application record.
     */
    public final void setApplicationIfAllowed(ApplicationRecord app) {
        // Any dialog listener may veto the switch. If one does, nothing is changed and nothing is
        // fired.
        if (dialogs.allowsRun((Object) null)) {
            setApplication(app);
        }
    }

    /**
     * Connects an application record to the UI model.
     * <p>
     * This updates the enabled property of the model, shows the license reminder
     * when needed and notifies listeners.
     *
     * @param app
     *            application record.
     */

    public void setApplication(ApplicationRecord app) {
        // With a null app, enabled keeps its value and no license check or reminder happens.
        boolean enabled = this.enabled;
        if (app != null) {
            Pair<Boolean, Reminder> result = resolveLicense(app.info);
            enabled = result.first;
            Reminder info = result.second;
            // Must be compared before currentApplication is replaced below, or it would always see
            // the new info.
            boolean changed = Equality.differ(getApplicationInfo(), app.info);
            boolean enabledSet = !this.enabled && enabled;
            // A reminder is shown only when not busy, and only if the application differs or
            // enabled turns from false to true.
            if (!isBusy()) {
                showReminder(info, changed, enabledSet);
            }
        }
        this.enabled = enabled;

        currentApplication = app;
        // The record and preference scope switch before the state store, state model, subclass
        // hook and reminder state see the new application.
        PreferenceScope.setCurrent(UrlEncoder.encode(getApplicationKey()));

        stateStore.update(getSettings());

        // Clearing the application keeps the last stored label.
        if (app != null) {
            setApplicationLabel(Label.of(app));
        }

        this.stateModel.setApplication(getApplicationInfo());

        onApplicationSet();

        applyReminderState(hasCurrentApplication());

        fireChanged();
    }

    private void showReminder(Reminder info, boolean changed, boolean enabledSet) {
        if (reminderView == null) {
            return;
        }
        if (info == null) {
            return;
        }
        if (!changed && !enabledSet) {
            return;
        }
        reminderView.show(info);
    }

    /**
     * Sets a permanent flag for disabling the license reminder. The flag is
     * remembered for the given token, so that it may be enabled for other tokens
     * than the one used to configure it.
     *
     * @param disabled
     *            flag unwanted reminder state.
     */
    public void setReminderDisabled(boolean disabled) {
        // The key includes the current login info, so the flag is kept separately for each login.
        settings.put("license_reminder_disabled." + session.getLoginInfo(),
                Boolean.toString(disabled));
        fireChanged();
    }

    /**
     * Tells whether the license reminder is disabled for the current login.
     *
     */
    public boolean isReminderDisabled() {
        // Defaults to false when nothing has been stored for this login.
        String state = settings.get(
                "license_reminder_disabled." + session.getLoginInfo(),
                Boolean.FALSE.toString());
        return Boolean.parseBoolean(state);
    }

    private final Toggle selectionHandle = new ReminderToggle(this);

    public Toggle getSelectionHandle() {
        return selectionHandle;
    }

    /**
     * Finds the license status that corresponds to the application and session
     * metadata in the caller input.
     *
     * @param input
     *            application metadata.
     * @return the status and the reminder.
     */
    protected abstract Pair<Boolean, Reminder> resolveLicense(ApplicationInfo input);

    /**
     * Called after an application record has been connected to the model.
     *
     * @param write
     *            whether an application is currently set.
     */
    protected abstract void applyReminderState(boolean write);

    /**
     * Gets the application locator for the loaded application.
     *
     * @return key.
     *
     */
    public final Label getApplicationKey() {
        return Label.of(getApplicationRecord());
    }

    public final KeyedItem getApplicationData() {
        return getApplicationRecord();
    }

    /**
     * Gets the profile of the current application record.
     *
     * @return profile, or null if no application is set.
     */
    public final ApplicationProfile getApplicationBounds() {
        return currentApplication == null ? null : currentApplication.profile;
    }

    /**
     * Gets the current state store used by this model.
     *
     * @return the store.
     */
    public final LocaleContext getStateStore() {
        return stateStore;
    }

    /**
     * A callback for the subclass to do any initialization that is needed after
     * the application is set for this model.
     */
    protected abstract void onApplicationSet();

    /**
     * Gets the state model.
     *
     * @return model.
     */
    public final ApplicationStateModel getStateModel() {
        return stateModel;
    }

    /**
     * Gets the current application metadata, loading it first if it has not
     * been loaded.
     *
     * @return the current application metadata.
     *
     */
    public final ApplicationMetadata getCurrentState() {
        syncApplicationState();
        return stateModel.getMetadata();
    }

    private void syncApplicationState() {
        loadCurrentState(getApplicationInfo());
    }

    private void loadCurrentState(ApplicationInfo info) {
        // Metadata is fetched once and cached in the state model. Later calls do not hit the
        // server until the model is reset or setCurrentState replaces it.
        if (stateModel.getMetadata() != null) {
            return;
        }

        MetadataRequest request = (MetadataRequest) getSession().execute(new MetadataRequest(info));
        ApplicationMetadata metadata = request.getResult();

        stateModel.setMetadata(metadata);
    }

    /**
     * Loads the application metadata if needed and returns its summary.
     *
     * @return summary.
     */
    public MetadataSummary getStatus() {
        syncApplicationState();

        return stateModel.getSummary();
    }

    public final void setCurrentState(ApplicationMetadata metadata) {
        stateModel.setMetadata(metadata);
    }

    /**
     * Resets the state model and logs the session out if it is logged in.
     */
    public final void refresh() {
        // Any exception is printed and swallowed. If the reset throws, the logout is skipped.
        try {
            this.stateModel.reset();
            if (session.isLoggedIn())
                session.logout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public EncodingSettings getUiState() {
        return uiState;
    }

    public void onChanged() {
        fireChanged();
    }

    private final FlagMap<ViewSelection> viewSelections = ViewSelection
            .buildFlagMap();

    /**
     * Tests for a feature flag.
     *
     * @param feature
     *            the feature to check for.
     * @return true if the current application profile has the feature.
     */
    public final boolean hasFeature(ViewSelection feature) {
        ApplicationProfile bounds = getApplicationBounds();
        // With no profile, zero flag bits are tested.
        int flagBits = bounds == null ? 0 : bounds.features;
        return viewSelections.isSet(feature, flagBits);
    }

    private final boolean reminderAllowed;

    /**
     * Tests whether reminders are allowed for this model.
     *
     * This is fixed when the model is constructed.
     *
     * @return true if reminders are allowed.
     */
    public boolean isReminderAllowed() {
        return reminderAllowed;
    }

    /**
     * Gets the title of this model.
     *
     * @return the title.
     */
    public abstract String getTitle();

}
