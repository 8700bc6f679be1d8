package com.misalia.app.uimodel.browser;

import com.misalia.app.common.content.FormElement;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.options.FormOptions;
import com.misalia.app.common.style.core.FormStyle;
import com.misalia.app.domain.model.core.AppId;
import com.misalia.app.domain.model.core.FormPageRef;
import com.misalia.app.domain.model.pages.FormPage;
import com.misalia.app.service.request.form.FormResult;
import com.misalia.basis.model.choice.AppFilter;
import com.misalia.core.kernel.data.SelectionItem;
import com.misalia.core.query.Query;

/**
 * What the form gadget of a browser form asks its form: the participant's page and the editions
 * chosen, the style, and the requests that read the page and its document.
 */
public interface FormGadgetHost {

    /** The participant's page chosen; null while none is. */
    SelectionItem<FormPageRef> getSourceList();

    /** The point of view of the edition chosen. */
    PointOfView getTargetHeader();

    /** The point of view of the compared edition; null while none is chosen. */
    PointOfView getTargetFooter();

    /** Chooses the page and the editions, where they differ from those chosen. */
    void applyValues(SelectionItem<FormPageRef> sourceList, PointOfView header, PointOfView footer);

    /** The style that the page is shown under by default. */
    FormStyle getStyle();

    /** The page that the filter names in the application. */
    SelectionItem<FormPage> queryFormPage(AppId application, AppFilter filter);

    /** The request that sends the page's document for the server to look at. */
    Query createFormReference(AppId application, FormPage page, FormElement document);

    /** The request for the page's document for the participant, in the editions chosen. */
    FormResult createFormElement(AppId application, FormPage page, int sheetIndex, FormStyle style,
            SelectionItem<FormPageRef> sourceList, PointOfView header, boolean forward, PointOfView footer,
            FormOptions options);

    /** Tells the form's views that the page changed. */
    void refresh();
}
