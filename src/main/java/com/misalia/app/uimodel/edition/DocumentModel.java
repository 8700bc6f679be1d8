package com.misalia.app.uimodel.edition;

import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.domain.model.core.AppId;
import com.misalia.app.domain.model.editions.EditionKind;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.swing.guard.WeakListeners;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.encoding.EncodingSetting;
import com.misalia.app.uimodel.query.ViewQuery;
import com.misalia.base.app.AppSettings;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.model.choice.AppFilter;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.prefs.PreferenceStore;
import com.misalia.client.command.CommandExecutor;
import com.misalia.core.store.FormMessage;
import com.misalia.core.store.StoreOptions;
import com.misalia.core.util.model.LabeledField;

import java.util.List;

/**
 * The model of a browser's document: the application model that the browser's edition form works
 * in. A subclass tells whether an application's data may be used, what happens when that changes,
 * and resets its edition when another application is open.
 */
public abstract class DocumentModel extends ApplicationModel {

    /** The scope that supplies the document's application to its sub-models. */
    public final ModelScope<RecordRepository> uiContext = applicationState;

    private final AppContext context;
    private final AccountStore accountStore;
    private final boolean gadgetOptions;
    private final SwingContext swingContext = new SwingContext();

    /**
     * @param settings the signed-in session that the document's requests run on
     * @param context the captions' context
     * @param accountStore the account that the document is worked on for
     * @param licenseListener what is told of the state of the application's licence
     * @param gadgetOptions whether the document's form shows its summary in the window's title
     */
    protected DocumentModel(AppSettings settings, String appKey, AppContext context, String roleName,
            AccountStore accountStore, StoreOptions licenseListener, boolean gadgetOptions) {
        super(settings, appKey, context, roleName, null, licenseListener);
        this.context = context;
        this.accountStore = accountStore;
        this.gadgetOptions = gadgetOptions;
    }

    /** Whether the application's data may be used, with the message that tells why not. */
    protected abstract LabeledField<Boolean, FormMessage> queryValues(AppId document);

    /** Tells the document whether an application is open with a valid licence. */
    public abstract void onStateChanged(boolean valid);

    /** The kinds of edition that the document's forms are offered in. */
    public abstract List<EditionKind> getEditionKinds();

    /** Lets go of the edition shown for the previous application. */
    protected abstract void resetEdition();

    @Override
    protected Pair<Boolean, OperationResult> computeLicenseState(RecordRepository application) {
        final LabeledField<Boolean, FormMessage> values = queryValues(application);
        return new Pair<Boolean, OperationResult>(values.first, values.second);
    }

    @Override
    protected void applyEnabled(boolean valid) {
        onStateChanged(valid);
    }

    @Override
    protected void onApplicationChanged() {
        resetEdition();
    }

    /** The condition under which the document's sub-models may be edited: the document's own. */
    public ModelContext getContainer() {
        return getPropertyStore();
    }

    /** The Swing side of the document: the listeners that its form's views follow. */
    public SwingContext getSwingContext() {
        return swingContext;
    }

    /** The captions' context. */
    public AppContext getAppContext() {
        return context;
    }

    /** The account that the document is worked on for. */
    public AccountStore getAccountStore() {
        return accountStore;
    }

    /** Whether the licence of the open application allows what the view asks. */
    public boolean accepts(ViewQuery query) {
        return query != null && hasPermission(query.getEvent());
    }

    /** Whether an application is open under a valid licence. */
    public final boolean isLicensed() {
        return isLicenseValid();
    }

    /** The filter that names the open application; null while none is open. */
    public AppFilter getFilter() {
        return getCurrentAppKey() == null ? null : Label.of(getCurrentAppKey());
    }

    /** The preferences that the document's forms keep their choices in. */
    public PreferenceStore getConfig() {
        return getPreferences();
    }

    /** Whether the document is closing: no application is open. */
    public boolean isClosing() {
        return !hasApplication();
    }

    /** The encoding setting of the document's forms. */
    public EncodingSetting getFormMode() {
        return getSelectionModel();
    }

    /** Whether the document's form shows its summary in the window's title. */
    public boolean getGadgetOptions() {
        return gadgetOptions;
    }

    /** Makes the model one of the document's sub-models. */
    public void register(PropertyOwner model) {
        addChild(model);
    }

    /** The bus that the document's requests run on. */
    public CommandExecutor getService() {
        return getExecutor();
    }

    /** The Swing side of a browser's document: the listeners that its form's views follow. */
    public static final class SwingContext {
        private final WeakListeners listeners = WeakListeners.create();

        public WeakListeners getListeners() {
            return listeners;
        }
    }
}
