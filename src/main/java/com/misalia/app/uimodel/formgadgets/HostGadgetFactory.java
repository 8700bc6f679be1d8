/*
 * Answers each GadgetFactory call by delegating to the form gadget host. The cache and selection
 * are host selection items wrapped as named references, the view and model are built by the host,
 * and reset refreshes the host. The application model serves only to supply the app id for page
 * lookups.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.content.FormElement;
import com.misalia.app.common.data.ViewOptions;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.render.RenderHints;
import com.misalia.app.common.style.core.FormStyle;
import com.misalia.app.command.model.edition.TextCellEditor;
import com.misalia.app.domain.model.entity.ServerUrlWindow;
import com.misalia.app.domain.model.key.EditionKey;
import com.misalia.app.domain.model.pages.FormPage;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.browser.FormGadgetHost;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.basis.core.data.Ref;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.model.meta.EntityKey;
import com.misalia.core.kernel.data.SelectionItem;
import com.misalia.core.task.Task;

import java.io.Serializable;

/**
 * The page store of a form gadget that a browser form hosts: each question of the gadget goes to
 * the form's host.
 */
final class HostGadgetFactory implements GadgetFactory {

    private final FormGadgetHost host;
    private final ApplicationModel application;

    HostGadgetFactory(FormGadgetHost host, ApplicationModel application) {
        this.host = host;
        this.application = application;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Ref<ServerUrlWindow> getCache() {
        // The raw Ref cast lets the host's source list item stand as a Ref<ServerUrlWindow>; when
        // the host has no source list, the result is null.
        return (Ref) refOf(host.getSourceList());
    }

    @Override
    public PointOfView getTheme() {
        return host.getStyle();
    }

    @Override
    public Task createView(RecordRepository application, EditionKey key, ViewOptions options) {
        // Options that are not a FormElement, null included, reach the host as null.
        return (Task) host.createFormReference(application, key,
                options instanceof FormElement ? (FormElement) options : null);
    }

    @Override
    public TextCellEditor createModel(RecordRepository application, EditionKey key, int index,
            PointOfView pointOfView, RenderHints hints, boolean comparative) {
        // The point of view is turned into a FormStyle, and the host's own source list, target
        // header and footer go along with the key and index.
        return host.createFormElement(application, key, index, FormStyle.of(pointOfView), host.getSourceList(),
                host.getTargetHeader(), comparative, host.getTargetFooter(), null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Ref<EditionKey> createSelection(EntityKey key) {
        // The page is looked up under the app id and the key as a label. When no page is found,
        // the reference is null.
        final SelectionItem<FormPage> page = host.queryFormPage(application.getAppId(), Label.of(key));
        return (Ref) refOf(page);
    }

    @Override
    public void reset() {
        host.refresh();
    }

    /** The item as a reference to its value, under its name; null for none. */
    private static <T extends Serializable> Ref<T> refOf(final SelectionItem<T> item) {
        // The reference carries the item's value, with the item's name as its label.
        return item == null ? null : new LabeledValue<T>(item.getValue(), Label.of(item.getName()), null);
    }
}
