/*
 * Builds the Browser application model on top of ApplicationModel. The constructor wires a
 * deferred select task and an EditionModel in as children, and the other methods forward to that
 * edition model or to the host. The window listens to the edition model's dispatcher. Disabling
 * resets the edition model, a change of application clears it fully, and license state comes from
 * a query run through the executor.
 */
package com.misalia.app.uimodel.edition;

import com.misalia.app.common.framework.Configuration;
import com.misalia.core.config.ConfigurationFactory;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.service.ResultListener;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.codec.Pair;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.domain.model.role.Role;
import com.misalia.app.common.data.PointOfViewSelector;
import com.misalia.app.command.model.general.LicenseStateQuery;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.DeferredSelectTask;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.client.command.CommandBus;

import java.util.ArrayList;
import java.util.List;

public final class BrowserEdition extends ApplicationModel {
    private final EditionModel editionModel;

    public BrowserEdition(CommandBus commandBus, BundleLoader localizer, PointOfViewSelector providerFactory, Configuration settings, ResultListener listener) {
        super(commandBus, "BROWSER", localizer, "browser", settings, listener);
        DeferredSelectTask deferredSelectTask = new DeferredSelectTask(this, localizer);
        addChild(deferredSelectTask);
        // The deferred select task is created and added first because the preference-based
        // configuration and the edition model are both given that same instance.
        this.editionModel = new EditionModel(this, localizer, providerFactory, ConfigurationFactory.create(getPreferences(), deferredSelectTask), deferredSelectTask);
        addChild(this.editionModel);
    }

    public EditionModel getDocumentModel() {
        return this.editionModel;
    }

    /**
     * The chain that the Browser fires once its window is built: the edition model's dispatcher,
     * which the document panels listen to.
     */
    public VetoChain getActiveModel() {
        return this.editionModel.getDispatcher();
    }

    /**
     * The command bus, as the Browser hands it to its window (menu bar).
     */
    public CommandBus getWindowModel() {
        return getCommandBus();
    }

    @Override
    protected Pair<Boolean, OperationResult> computeLicenseState(RecordRepository manager) {
        LicenseStateQuery query = new LicenseStateQuery(manager);
        LicenseStateQuery result = (LicenseStateQuery) getExecutor().execute(query);
        // The executor returns the query with its answer filled in, and its state and result
        // become the two halves of the pair.
        return new Pair(result.getState(), result.getResult());
    }

    @Override
    public void applyEnabled(boolean enabled) {
        // The flag is not read: enabling and disabling both invalidate the edition model and fire
        // its dispatcher.
        this.editionModel.reset();
    }

    @Override
    public List<Role> listRoles() {
        // A new single-element list is built on every call, so a caller changing it affects no
        // other result.
        List arrayList = new ArrayList();
        arrayList.add(Role.BROWSER);
        return arrayList;
    }

    @Override
    public boolean isOpen() {
        return hasApplication();
    }

    @Override
    protected void onApplicationChanged() {
        // Unlike reset, resetAll also clears the participant selections and the edition form, so
        // nothing selected under the previous application survives.
        this.editionModel.resetAll();
    }
}
