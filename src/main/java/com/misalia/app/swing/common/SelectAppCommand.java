/*
 * Lets a logged-in, idle user switch the current application. perform reloads the application
 * list, shows it in a selection dialog with the current application preselected, and passes the
 * chosen entry to the model only when it differs from the current one. Dialog items are
 * SimpleItems built from each entry's id, name and label, and the chosen item's value is matched
 * back to an entry by id.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.mlgadgets.ItemListSelectionDialog;
import com.misalia.app.common.mlgadgets.ItemListSelectionModel;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.ApplicationListState;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.data.item.LabeledItem;
import com.misalia.basis.locale.item.LocalizedName;
import com.misalia.basis.locale.item.SimpleItem;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

public final class SelectAppCommand extends ActionBase {
    private final JFrame frame;
    private final ApplicationModel model;
    private final LocaleContext settings;

    SelectAppCommand(JFrame frame,
                        ApplicationModel model,
                         LocaleContext settings) {
        this.frame = frame;
        this.model = model;
        this.settings = settings;
    }

    public void perform() {
        // Reloading first means the dialog lists what the model holds after this reload, not a
        // list left from an earlier call.
        List<ApplicationEntry> elements = loadApps(model);
        List<LabeledItem> infos = toInfos(elements);
        LabeledItem selected = findSelectedInfo(infos);
        ItemListSelectionDialog dialog =
                new ItemListSelectionDialog(frame,
                        new ItemListSelectionModel(infos, selected, settings.currentLocale()),
                        CaptionBundles.of(Captions.class),
                        "dialog.title.select.app");
        dialog.setVisible(true);
        // A cancelled dialog changes nothing; the dialog is disposed in both cases.
        if (! dialog.isCancelled()) {
            // The cast holds for any item built by toInfos, since each of them is a SimpleItem.
            ApplicationEntry element = findMatchingApp(elements, (SimpleItem) dialog.getSelectedItem(), model.getCurrentAppModel());
            if (element != null) {
                model.selectApplication(element);
            }
        }
        dialog.dispose();
    }

    private List<ApplicationEntry> loadApps(ApplicationModel model) {
        ApplicationListState vm = model.getApplicationList();
        vm.reload();
        return vm.getItems();
    }

    private List<LabeledItem> toInfos(List<ApplicationEntry> elements) {
        List<LabeledItem> infos = new ArrayList<>();
        for (ApplicationEntry element : elements) {
            infos.add(new SimpleItem<>(
                    element.id,
                    element.name,
                    element.label));
        }
        return infos;
    }

    /**
     * The first item whose label matches the current application's name is preselected; with no
     * match the result is null.
     */
    private LabeledItem findSelectedInfo(List<LabeledItem> infos) {
        LabeledItem selected = null;
        LocalizedName field = model.getCurrentApplicationName();
        for (LabeledItem info : infos) {
            if (info.label().matches(field)) {
                selected = info;
                break;
            }
        }
        return selected;
    }

    private ApplicationEntry findMatchingApp(List<ApplicationEntry> elements,
                                  SimpleItem<ApplicationId> selected,
                                  ApplicationId info) {
        // Example: entries A and B with A current; picking B returns B, picking A returns null,
        // and an id not in the list also returns null.
        ApplicationEntry element = null;
        for (ApplicationEntry loop : elements) {
            if (! loop.id.equals(selected.getValue())) {
                continue;
            }
            // selecting the current application again changes nothing
            if (! loop.id.equals(info)) {
                element = loop;
            }
            break;
        }
        return element;
    }



    @Override
    public boolean isExecutable() {
        // Not executable while the model is busy; otherwise only once the user is logged in.
        if (model.isBusy()) {
            return false;
        }
        return model.isLoggedIn();
    }



}
