/*
 * Command that lets the user switch the active application. It reloads the application list and
 * shows it in a choice dialog with the active one preselected. It makes the picked entry active
 * unless that entry already is. It is enabled only when the model is connected and not busy.
 */
package com.misalia.app.swing.common;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import com.misalia.app.common.mlgadgets.ChoiceDialog;
import com.misalia.app.common.binding.ChoiceListModel;
import com.misalia.app.common.actions.Command;
import com.misalia.app.uimodel.editor.ApplicationList;
import com.misalia.app.uimodel.editor.DocumentModel;
import com.misalia.app.domain.model.apps.AppEntry;
import com.misalia.app.domain.model.core.AppId;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.core.ui.selection.AppChoice;
import com.misalia.basis.model.choice.AppFilter;
import com.misalia.core.data.values.SelectionItem;

public final class AppChooser extends Command {

    private final JFrame frame;
    private final DocumentModel model;
    private final AppContext session;

    AppChooser(JFrame frame, DocumentModel model,
               AppContext session) {

        this.frame = frame;
        this.model = model;
        this.session = session;
    }

    @Override
    public void execute() {

        // The list is reloaded on every invocation, so the dialog shows current entries. The same
        // list is searched again after the dialog closes.
        List<AppEntry> apps = loadApps(model);
        List<AppChoice> choices = toChoices(apps);
        AppChoice selected = findSelected(choices);

        ChoiceDialog dlg = new ChoiceDialog(frame,
                new ChoiceListModel(choices, selected, session.getLocale()),
                new CaptionBundle(Captions.class, session),
                "dialog.title.select.app");

        dlg.setVisible(true);

        // Cancelling leaves the active application unchanged, and the dialog is disposed in either
        // case.
        if (!dlg.isCancelled()) {
            AppEntry app = findApp(apps, (SelectionItem<AppId>) dlg.getSelection(), model.getActiveApp());
            if (app != null) {
                model.selectApp(app);
            }
        }
        dlg.dispose();
    }

    private List<AppEntry> loadApps(DocumentModel model) {
        ApplicationList apps = model.getApplicationList();
        apps.reload();
        return apps.getEntries();
    }

    private List<AppChoice> toChoices(List<AppEntry> contacts) {
        List<AppChoice> choices = new ArrayList<>();
        for (AppEntry app: contacts) {
            choices.add(
                    new SelectionItem<>(app.id, app.name, app.description));
        }
        return choices;
    }

    private AppChoice findSelected(List<AppChoice> choices) {

        // Stays null when no choice matches the active key, and null is then passed to
        // ChoiceListModel as the selection.
        AppChoice selected = null;
        AppFilter activeApp = model.getActiveAppKey();
        // search for selected app
        for (AppChoice choice: choices) {
            // The first matching choice wins.
            if (choice.getKey().matches(activeApp)) {
                selected = choice;
                break;
            }
        }
        return selected;
    }

    private AppEntry findApp(List<AppEntry> apps,
                             SelectionItem<AppId> selected, AppId nowActive) {

        // find the corresponding entry in the original list; null if it is already active
        AppEntry app = null;
        // Example: with entries A and B and A active, picking B returns B. Picking A returns null,
        // and so does an id not in the list, so selectApp is skipped in both cases.
        for (AppEntry next: apps) {
            if (!next.id.equals(selected.getValue())) {
                continue;
            }
            if (!next.id.equals(nowActive)) {
                app = next;
            }
            break;
        }
        return app;
    }

    @Override
    public boolean isEnabled() {
        if (model.isBusy()) {
            return false;
        }
        return model.isConnected();
    }

}
