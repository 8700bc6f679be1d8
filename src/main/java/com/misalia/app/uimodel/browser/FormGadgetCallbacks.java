/*
 * Answers the form gadget's callbacks for a BrowserEditionForm. The gadget reads its source page
 * from the form's participant panel and its header and footer points of view from the participants
 * and comparative panels. It pushes values back through applyValues, which sets only selections
 * that are non-null and differ from the current ones. It also runs the form-page query, builds
 * participant and comparative form queries, and on refresh notifies the form's listeners and
 * copies the gadget's summary into the title.
 */
package com.misalia.app.uimodel.browser;

import com.misalia.app.common.content.FormElement;
import com.misalia.app.common.options.FormOptions;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.style.core.FormStyle;
import com.misalia.app.domain.model.core.AppId;
import com.misalia.app.domain.model.core.FormPageRef;
import com.misalia.app.domain.model.pages.FormPage;
import com.misalia.app.service.request.form.ComparativeFormQuery;
import com.misalia.app.service.request.form.FormPageQuery;
import com.misalia.app.service.request.form.FormResult;
import com.misalia.app.service.request.form.ParticipantQuery;
import com.misalia.basis.model.choice.AppFilter;
import com.misalia.core.kernel.data.SelectionItem;
import com.misalia.core.query.Query;
import com.misalia.basis.util.lang.ValueUtils;

class FormGadgetCallbacks implements FormGadgetHost
{
    final BrowserEditionForm form;

    FormGadgetCallbacks(BrowserEditionForm instance)
    {
        form = instance;
    }

    @Override
    public final SelectionItem<FormPageRef> getSourceList()
    {
        return form.participantPanel.getSelectedItem();
    }

    @Override
    public PointOfView getTargetHeader()
    {
        return form.getParticipantPov();
    }

    @Override
    public PointOfView getTargetFooter()
    {
        return form.comparativePanel.getSelectedPov();
    }

    /**
     * The order is source page, then header, then footer; each comparison reads the panel's
     * selection as it stands at that moment.
     */
    @Override
    public void applyValues(SelectionItem<FormPageRef> sourceList, PointOfView header,
                            PointOfView footer)
    {
        applySource(sourceList);
        applyHeader(header);
        applyFooter(footer);
    }

    private Boolean applySource(SelectionItem<FormPageRef> sourceList)
    {
        // A null value, or one equal to the current selection, leaves the selection alone, so
        // reapplying the current state sets nothing.
        if (sourceList == null || ValueUtils.areEqual(sourceList, getSourceList()))
        {
            return false;
        }
        form.getParticipantSelection().set(sourceList.getId());
        return true;
    }

    private Boolean applyHeader(PointOfView header)
    {
        if (header == null || ValueUtils.areEqual(header, getTargetHeader()))
        {
            return false;
        }
        form.getParticipantEditions().set(header.getId());
        return true;
    }

    private Boolean applyFooter(PointOfView footer)
    {
        if (footer == null || ValueUtils.areEqual(footer, getTargetFooter()))
        {
            return false;
        }
        form.getComparativeEditions().set(footer.getId());
        return true;
    }

    @Override
    public FormStyle getStyle()
    {
        // The default style of the participant panel.
        return form.participantPanel.getDefaultStyle();
    }

    @Override
    public final SelectionItem<FormPage> queryFormPage(AppId document,
                                                       AppFilter filter)
    {
        FormPageQuery query =
                form.getService().execute(
                        new FormPageQuery(
                                document, filter));
        return query.getPage();
    }

    @Override
    public final Query createFormReference(AppId document,
                                           FormPage page, FormElement gadget)
    {
        return new ParticipantQuery(document, page, gadget);
    }

    @Override
    public final FormResult createFormElement(AppId document,
                                              FormPage participantPage, int sheetIndex,
                                              FormStyle style, SelectionItem<FormPageRef> sourceList,
                                              PointOfView header, boolean forward,
                                              PointOfView footer,
                                              FormOptions options)
    {
        // Needs a non-null sourceList, whose id is read. The footer is sent only when forward is
        // true and null otherwise, and the form's editable flag is passed along.
        return new ComparativeFormQuery(document, participantPage, sheetIndex,
                sourceList.getId(), style, header, forward ?
                footer : null, options, form.editable);
    }

    @Override
    public final void refresh()
    {
        form.listeners.notifyListeners();
        // The summary prefix is emptied before the summary is read into the title prefix.
        form.formGadget.setSummaryPrefix("");
        form.titleBinder.setPrefix(form.formGadget.getSummary());
    }

}
