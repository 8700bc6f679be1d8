/*
 * Document model for the browser edition. It builds one EditionOptions and one BrowserEditionForm,
 * registers both with itself, and forwards its lifecycle hooks to the form. A state change makes
 * the form invalidate and notify its listeners, and a reset clears the form's panels. The support
 * check runs a BrowserInfoQuery through the service, only the default edition kind is offered, and
 * enabling follows the license.
 */
package com.misalia.app.uimodel.browser;

import com.misalia.app.common.content.ParticipantStore;
import com.misalia.app.domain.model.core.AppId;
import com.misalia.app.domain.model.editions.EditionKind;
import com.misalia.app.service.request.general.BrowserInfoQuery;
import com.misalia.app.swing.common.FrameTitleBinder;
import com.misalia.app.swing.common.ItemMarkListener;
import com.misalia.app.uimodel.edition.DocumentModel;
import com.misalia.app.uimodel.edition.EditionOptions;
import com.misalia.base.app.AppSettings;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.core.store.AccountFactory;
import com.misalia.basis.account.AccountStore;
import com.misalia.core.store.FormMessage;
import com.misalia.core.store.StoreOptions;
import com.misalia.core.util.model.LabeledField;

import java.util.ArrayList;
import java.util.List;

public final class BrowserEdition extends DocumentModel
{
    private final BrowserEditionForm form;

    public BrowserEdition(AppSettings settings, AppContext context,
                          ParticipantStore participantStore,
                          AccountStore accountStore,
                          StoreOptions aStoreOptions,
                          FrameTitleBinder aTitleBinder)
    {
        super(settings, "BROWSER", context, "browser",
                accountStore, aStoreOptions, true);
        // The options are registered before the form is built, and this one instance goes to both
        // the account factory and the form, so they share it.
        EditionOptions settings1 = new EditionOptions(this, context);
        register(settings1);
        form = new BrowserEditionForm(
                this, context, participantStore,
                AccountFactory.create(getConfig(), settings1),
                settings1, new ItemMarkListener(aTitleBinder), aTitleBinder);
        register(form);
    }

    public BrowserEditionForm getEditionForm()
    {
        return form;
    }

    @Override
    protected LabeledField<Boolean, FormMessage> queryValues(AppId document)
    {
        final BrowserInfoQuery info = new BrowserInfoQuery(document);
        // The executed query carries the answer; its supported flag and its message become the
        // value and the label of the returned field.
        BrowserInfoQuery result = getService().execute(info);
        return new LabeledField<Boolean, FormMessage>(result.isSupported(),
                result.getMessage());
    }

    @Override
    public void onStateChanged(boolean valid)
    {
        // The valid flag is not consulted: any state change, valid or not, runs finish, which
        // invalidates the form and notifies its listeners.
        form.finish();
    }

    @Override
    public List<EditionKind> getEditionKinds()
    {
        // A new list is built on each call, so a caller that changes it does not affect later
        // calls.
        List<EditionKind> result = new ArrayList<EditionKind>();
        result.add(EditionKind.DEFAULT);
        return result;
    }

    @Override
    public boolean isEnabled()
    {
        // Same license check that the form's own isEnabled makes.
        return isLicensed();
    }

    @Override
    protected void resetEdition()
    {
        form.reset();
    }
}
