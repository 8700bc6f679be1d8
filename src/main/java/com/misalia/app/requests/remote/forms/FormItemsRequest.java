/*
 * Runs on the server. execute finds the application's session, compares the labels in the
 * session's form repository with the form key's label, and keeps the entries that match. The
 * result stays null until execute finishes.
 */
package com.misalia.app.requests.remote.forms;

import com.misalia.app.api.entities.core.DocumentRef;
import com.misalia.app.api.entities.core.Settings;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.model.value.Key;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.util.collection.ItemList;

/**
 * Reads the items of an application's form, found by the form's key: the form's entry among the
 * application's forms (none where no form has the key).
 */
public class FormItemsRequest extends ServerOperation {

    private final DocumentRef application;

    private final Key formKey;

    private final Settings settings;

    private ItemList<LabeledValue> items;

    public FormItemsRequest(final DocumentRef application, final Key formKey, final Settings settings) {
        this.application = application;
        this.formKey = formKey;
        this.settings = settings;
    }

    @Override
    public void execute(final ExecutionContext context) {
        // The DocumentRef is cast to ApplicationId, so the reference passed in must be one, or
        // this throws ClassCastException.
        final AppSession session = ServiceLocator.get(SessionService.class).getSession((ApplicationId) this.application);
        // A null form key leaves key null, and the test below then matches nothing, so the result
        // is an empty list rather than null.
        final Label key = this.formKey == null ? null : this.formKey.label();
        final ItemList<LabeledValue> found = new ItemList<>();
        // Every entry is scanned and every match is kept, so two forms with the same label give a
        // list of two.
        for (LabeledValue form : session.getFormRepository().getLazyKeys()) {
            if (key != null && key.equals(form.label())) {
                found.add(form);
            }
        }
        addLogDetail("FORM=" + key);
        // This is assigned only after the scan, so the items stay null if the session lookup or
        // the scan throws.
        this.items = found;
    }

    /** The items of the form; null until the request has run. */
    public ItemList getItems() {
        return this.items;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Retrieve Form Items" },
            { "ja", "フォーム項目取得" },
        });
    }
}
