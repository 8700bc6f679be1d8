package com.misalia.app.uimodel.files;

import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.data.model.access.Access;
import com.misalia.app.data.model.access.Mode;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.EntryHolder;
import com.misalia.app.uimodel.view.ViewContext;
import com.misalia.base.config.system.SystemInfo;
import com.misalia.basis.label.Label;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.service.ResultListener;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.client.command.CommandBus;

/**
 * The Manager's model ({@link FileManagerModel}) as its sub-model factories, file tasks and
 * creation model know it: the open application, the contexts its sub-models are edited under, and
 * the session's command bus.
 */
public abstract class Workspace extends ViewContext {

    /** Active while unlocked with a design node selected (the sub-models' edit context). */
    final ModelContext bus = new ActiveRule((FileManagerModel) this);
    /** Active while unlocked with another node selected (the sub-models' view context). */
    final ModelContext configuration = new InactiveRule((FileManagerModel) this);
    /** The open application, which the sub-models follow. */
    final ModelScope<RecordRepository> repository = applicationState;
    /** Whether a design node is selected. */
    final Supplier<Boolean> preferences = new ActiveSupplier((FileManagerModel) this);
    /** The open application, which the Manager's own factories hand on. */
    final ModelScope<RecordRepository> modelState = applicationState;

    protected Workspace(CommandBus bus, String appKey, BundleLoader bundles, String roleName,
                        Configuration configuration, ResultListener listener) {
        super(bus, appKey, bundles, roleName, configuration, listener);
    }

    /** Whether the model can be worked with now. */
    public abstract boolean isReady();

    @Override
    public boolean isDesignEnabled() {
        return ((FileManagerModel) this).isDesignSelected();
    }

    public abstract FileActions getFileActions();

    /** Tells the views of the files screen that the event happened to the target. */
    public abstract void fireEvent(ViewEvent event, Object target);

    abstract CreationModel createCreationModel();

    /** A new creation model for the new-application dialog. */
    CreationModel getCreation() {
        return createCreationModel();
    }

    public CommandBus getBus() {
        return getCommandBus();
    }

    public Configuration getConfiguration() {
        return getLicenseStore();
    }

    /** An application is open. */
    @Override
    public boolean isAvailable() {
        return isReady();
    }

    /** The views show the event for the target, as {@link #fireEvent} tells them. */
    @Override
    public void publish(ViewEvent event, Object target) {
        fireEvent(event, target);
    }

    public RecordRepository getRepository() {
        return getCurrentAppModel();
    }

    /** The scope of the file actions: the open application. */
    ModelScope<RecordRepository> getFileSource() {
        return applicationState;
    }

    /** The captions' loader, whose locales follow the open application. */
    BundleLoader getSettingsSource() {
        return getBundleLoader();
    }

    EntryHolder getFormCatalog() {
        return getApplicationCache();
    }

    /** The label of the open application, or null when none is open. */
    SystemInfo getSystemInfo() {
        return getCurrentAppDescriptor() == null ? null : new SystemInfo(Label.ofItem(getCurrentAppDescriptor()));
    }

    Mode getMode() {
        return Mode.of(isLoggedIn());
    }

    /** A running task holds every right on the workspace. */
    Access getAccess() {
        return isBusy() ? Access.ALL : Access.NONE;
    }

    boolean isLoaded() {
        return hasApplication();
    }

    /** Opens the application that a file task created or restored; null closes the open one. */
    void setCurrentRecord(ApplicationEntry application) {
        setCurrentApplication(application);
    }

    void refreshState() {
        refresh();
    }
}
