/*
 * Loads the application named by the supplier's info from the server and hands its record to the
 * owning ApplicationModel. reload reads the supplier and calls setState, which requests the full
 * application; update sends a change request. Both paths pass the result to setApplicationInfo,
 * which stores it and calls the model's setApplication with the record or null. They then clear
 * the modified mark and fire a change. select(false) sends a removal request for the last info
 * given to setState, while select(true) starts a SelectionTask with the model's license check
 * service.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.ChoiceListAdapter;
import com.misalia.app.common.model.Flag;
import com.misalia.app.common.model.ModelSupplier;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.Toggle;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.remote.api.model.Application;
import com.misalia.app.remote.api.model.ApplicationInfo;
import com.misalia.app.remote.api.model.ApplicationRecord;
import com.misalia.app.requests.api.apps.ApplicationRemovalRequest;
import com.misalia.app.requests.api.apps.ApplicationRequest;
import com.misalia.app.requests.api.apps.ApplicationUpdateRequest;
import com.misalia.basis.core.keys.KeyedRow;
import com.misalia.basis.core.keys.StateSource;
import com.misalia.basis.util.logging.Logger;
import com.misalia.framework.ui.event.ModelEvent;
import com.misalia.framework.ui.event.ModelListener;

/**
 * Controller for selecting the application of an application model.
 *
 */
public final class ApplicationSelector extends SelectorBase {

    private static final Class logger = ApplicationSelector.class;

    private static final Logger applicationLog = new Logger(logger);

    private final ApplicationModel model;

    /**
     * Flag indicating that the selection control is active.
     */
    private final Flag enabledFlag;

    /**
     * Package-visible so ApplicationChoiceProperty can read it for its visibility.
     */
    final Flag visibleFlag;

    @Override
    public boolean isEnabled() {
        return enabledFlag.isSet();
    }

    private final StateSource stateSource = new LocaleModel(this);

    private final Flag selectedFlag;

    /**
     * Last application returned by the server, or null after null info was loaded.
     */
    Application application;

    /**
     * The info last passed to setState; select(false) sends it in the removal request.
     */
    private ApplicationInfo applicationState;

    @Override
    public boolean isSelected() {
        return selectedFlag.isSet();
    }

    public ApplicationSelector(ApplicationModel owner,
            ModelSupplier source,
            Flag selectedFlag,
            Flag enabledFlag,
            Flag visibleFlag) {
        super(owner, source);
        this.model = owner;

        this.selectedFlag = selectedFlag;
        this.enabledFlag = enabledFlag;
        this.visibleFlag = visibleFlag;

        ChoiceListAdapter listModel = new ChoiceListAdapter(new ApplicationTypeList(this));
        attach(listModel);

        // This selector serves both as owner and as settings context of the property.
        this.choiceProperty = new ApplicationChoiceProperty(this, this, listModel);
    }

    public StateSource getStateSource() {
        return stateSource;
    }

    private final RowSource<KeyedRow> choiceProperty;

    public RowSource<KeyedRow> getChoiceProperty() {
        return this.choiceProperty;
    }

    @Override
    public void reload() {
        setState(getSource().get());
    }

    protected void setState(Object state) {

        // Any state that is not an ApplicationInfo fails here with a ClassCastException.
        this.applicationState = (ApplicationInfo) state;

        if (applicationState != null) {
            ApplicationRequest locator = new ApplicationRequest(applicationState);
            // The session executes the request and returns it carrying the resolved application.
            locator = getSession().execute(locator);
            setApplicationInfo(locator.getResult());
        } else {
            setApplicationInfo((Application) null);
        }

        // State just read from the server counts as unmodified, so the mark is cleared before
        // listeners hear of the change.
        setModified(false);

        resetVisibility();

        fireChanged();

    }

    @Override
    public void update(boolean value) {

        // The server's answer replaces the local application, so the model receives the record as
        // the server returned it.
        ApplicationUpdateRequest putOrClear = new ApplicationUpdateRequest(getApplication(), value);

        putOrClear = getSession().execute(putOrClear);

        setApplicationInfo(putOrClear.getResult());

        setModified(false);

        resetVisibility();

        fireChanged();
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public void select(boolean selection) {

        if (!selection) {
            // Only the server is told; the local application and the model's record are left as
            // they are.
            ApplicationRemovalRequest removeTask = new ApplicationRemovalRequest(applicationState, selection);
            getSession().execute(removeTask);
        } else {
            Application input = application;

            // The loaded application, possibly null, goes to the task together with the model's
            // license check service.
            SelectionTask task = new SelectionTask(this, this, input, this.model.getLicenseCheck());
            task.start();
        }

    }

    @Override
    public void reset() {
        return;
    }

    private void resetVisibility() {
        return;
    }

    final Application getApplication() {
        return application;
    }

    /** The id of the loaded application; null while none is loaded. */
    public ApplicationId getApplicationId() {
        return application == null ? null : application.getId();
    }

    /** Registers a view that is told of each change of this selector (and once now). */
    public void addListener(final ModelListener listener) {
        addModelListener(node -> listener.modelChanged(new ModelEvent(node)));
    }

    private void setApplicationInfo(Application input) {
        applicationLog.log("Application is set.");
        this.application = input;

        ApplicationRecord input_ = null;
        if (input != null) {
            input_ = input.getRecord();
        }
        // Both reload and update end here, so the model's setApplication runs after each of them,
        // also with null.
        this.model.setApplication(input_);
    }

    private final Toggle listSelection = new ToggleModel(this, this);

    public Toggle getListSelection() {
        return listSelection;
    }

}
