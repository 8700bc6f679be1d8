/*
 * Adapts a BrowserEditionForm to EditionHost for the comparative edition panel. Edition lists come
 * from an EditionListQuery run on the form's service, and point-of-view commands are passed to the
 * form. Its answers match the form's own versions of these three methods, except that the edition
 * key differs.
 */
package com.misalia.app.uimodel.browser;

import com.misalia.app.common.pov.ActionItem;
import com.misalia.app.common.pov.PointOfView;
import com.misalia.app.domain.model.core.AppId;
import com.misalia.app.domain.model.core.FormPageRef;
import com.misalia.app.service.request.general.EditionListQuery;
import com.misalia.app.uimodel.edition.EditionHost;
import com.misalia.framework.actions.core.Action2;

import java.util.List;

class ComparativeEditionSource implements EditionHost
{
    final BrowserEditionForm form;

    ComparativeEditionSource(BrowserEditionForm instance)
    {
        form = instance;
    }

    @Override
    public List<ActionItem> getEditions(AppId session, FormPageRef ref)
    {
        // The executed request comes back as the query itself, now holding its result, so it is
        // cast and read on the next line.
        final EditionListQuery query = (EditionListQuery) form.getService().execute(
                new EditionListQuery(session, ref));
        return query.getEditions();
    }

    @Override
    public Action2 createPovCommand(PointOfView pov, Runnable before,
                                    Runnable onCancel)
    {
        return form.createPovCommand(pov, before, onCancel);
    }

    @Override
    public String getEditionKey()
    {
        return "comparative_edition_key";
    }
}
