/*
 * Declares what a form gadget needs from its host: reading and replacing the source page list and
 * the target header and footer element lists, the style, page lookup by app id and filter,
 * validation of one page element, result computation and refresh. computeResult takes the same
 * kinds of lists that setLists stores, plus the style, a source ordinal, a retained flag and
 * options.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.model.choice.AppFilter;
import com.misalia.core.data.values.SelectionItem;
import com.misalia.core.validation.ValidationReport;
import com.misalia.app.forms.model.pages.AppId;
import com.misalia.app.forms.model.pages.FormPageRef;
import com.misalia.app.forms.model.content.FormPage;
import com.misalia.app.common.style.types.FormStyle;
import com.misalia.app.common.document.FormElement;
import com.misalia.app.common.layout.ElementList;
import com.misalia.app.common.options.FormOptions;
import com.misalia.app.compute.engine.results.FormResult;

public interface FormGadgetHost {

    /**
     * Returns a boxed Boolean, and hosts that do not override it report false.
     */
    default Boolean isSelectable() {
        return false;
    }

    SelectionItem<FormPageRef> getSourceList();

    ElementList getTargetHeader();

    ElementList getTargetFooter();

    void setLists(SelectionItem<FormPageRef> sourceList, ElementList targetHeaderList, ElementList targetFooterList);


    FormStyle getStyle();

    SelectionItem<FormPage> getPages(AppId appId, AppFilter query);

    ValidationReport validate(AppId appId, FormPage sourceObject, FormElement sourceProperty);

    FormResult computeResult(AppId appId, FormPage sourceObject, int sourceOrdinal, FormStyle style, SelectionItem<FormPageRef> targetPages, ElementList targetHeaderList, boolean retained, ElementList targetFooterList, final FormOptions options);


    void refresh();

}
