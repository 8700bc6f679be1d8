package com.misalia.app.service.request.form;

import com.misalia.app.command.model.edition.EditionKeyQuery;
import com.misalia.app.domain.model.core.AppId;
import com.misalia.app.domain.model.key.EditionKey;
import com.misalia.app.domain.model.pages.FormPage;
import com.misalia.basis.core.data.Ref;
import com.misalia.basis.model.choice.AppFilter;
import com.misalia.basis.model.meta.EntityKey;
import com.misalia.core.kernel.data.SelectionItem;

/**
 * The Browser form's request for the form page that a filter names: the
 * {@link EditionKeyQuery} of the filter's key, read as the page offered.
 */
public class FormPageQuery extends EditionKeyQuery {
    private static final long serialVersionUID = 1L;

    public FormPageQuery(final AppId application, final AppFilter filter) {
        super(application, EntityKey.of(filter));
    }

    /** The page; null before the server has run the request or where no page has the key. */
    public SelectionItem<FormPage> getPage() {
        final Ref<EditionKey> result = getResult();
        return result == null ? null : new SelectionItem<FormPage>(result.getValue(), result.label(), result.label());
    }
}
