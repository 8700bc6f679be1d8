/*
 * Assembles the Swing "action" menu of a document window and a separate menu item for managing
 * translation tables. createMenu builds the menu from a caption template with a column-reset
 * submenu. populateMenu then appends import, a severity filter submenu and export entries to that
 * same menu. Every caption is looked up in one bundle, fetched in the constructor from the
 * gadgets' localizer. Every entry is registered with the same gadgets object, which serves as the
 * action host for MenuFactory.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.actions.ActionHost;
import com.misalia.app.common.actions.SeverityFilter;
import com.misalia.app.common.actions.SeverityFilterAction;
import com.misalia.app.common.files.FileExtension;
import com.misalia.app.common.menus.MenuFactory;
import com.misalia.app.common.mlgadgets.ExportFileAction;
import com.misalia.app.common.mlgadgets.ImportFileAction;
import com.misalia.app.swing.formgadgets.ColumnResetMenu;
import com.misalia.app.swing.formgadgets.TranslationTableAction;
import com.misalia.app.uimodel.formgadgets.ExportFileNamer;
import com.misalia.app.uimodel.formgadgets.FormGadgetsAccess;
import com.misalia.app.uimodel.formgadgets.FormHost;
import com.misalia.framework.core.i18n.CaptionBundle;
import com.misalia.framework.core.i18n.Localizer;
import com.misalia.framework.diagnostics.Severity;
import com.misalia.framework.swing.functions.InstanceFactory;
import com.misalia.framework.swing.strings.StringResolver;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public final class ActionMenuBuilder {

    // ______________________________________________________________________________________________
    // member variables
    private final JFrame frame;
    /**
     * Package-visible because ImportLogFileProvider reads the document name through it when naming
     * import log files.
     */
    final FormGadgetsAccess gadgets;
    private final InstanceFactory<JFileChooser> fileChooser;
    private final FormHost tableGadgets;
    private final StringResolver translationTables;
    private final Localizer captionFactory;
    private final CaptionBundle captions;


    // ______________________________________________________________________________________________
    // constructors
    public ActionMenuBuilder(final JFrame frame, final FormGadgetsAccess gadgets, final StringResolver translationTables, final FormHost tableGadgets, final InstanceFactory<JFileChooser> fileChooser) {
        this.frame = frame;
        this.gadgets = gadgets;
        this.translationTables = translationTables;
        this.tableGadgets = tableGadgets;
        this.fileChooser = fileChooser;
        // Both caption sources come from the gadgets, so the gadgets must already supply a
        // localizer when the builder is constructed.
        captionFactory = gadgets.getLocalizer();
        captions = captionFactory.getBundle(Captions.class);
    }


    // ______________________________________________________________________________________________
    // public interface

    public JMenu createMenu() {
        // The template rows hold only the column-reset submenu followed by a null row.
        // populateMenu then adds the file and filter entries to the same menu object.
        JMenu menuObject =
            buildMenu(
                  gadgets, "menu.action",
                  new Object[][] {
                      { newActionsMenu() },
                      null,
                  }
            );
        populateMenu(menuObject);
        return menuObject;
    }


    private JMenu newActionsMenu() {
        return ColumnResetMenu.columnResetMenu(gadgets, captionFactory);
    }


    /**
     * Passes the shared caption bundle, so the template and the keys in the parameters resolve
     * against the same captions.
     */
    private JMenu buildMenu(final ActionHost observer, final String template, final Object[][] parameters) {
        return MenuFactory.createMenu(observer, captions, template, parameters);
    }


    public void populateMenu(final JMenu jMenu) {
        final ExportFileNamer fileNamer = new ExportFileNamer(gadgets);
        // Import and export both receive this one list of two extensions, csv and txt.
        final List<FileExtension> selectedExtensions = new ArrayList<FileExtension>();
        selectedExtensions.add(new FileExtension("csv", "Comma-Separated Value Files"));
        selectedExtensions.add(new FileExtension("txt", "Text Files"));
        final Object[][] parameters = {
            { "menu.import", gadgets.createLoggedAction(
                          new ImportFileAction(frame, captionFactory, captions.getCaption("button.import"), fileChooser, selectedExtensions),
                          new ImportLogFileProvider(this)
                      ) },
            { createSeverityMenu() },
            null,
            { "menu.export", gadgets.createAction(
                          new ExportFileAction(frame, captionFactory, captions.getCaption("button.export"), fileChooser, selectedExtensions, fileNamer, "csv"))
            },
        };
        MenuFactory.populateMenu(jMenu, gadgets, captions, parameters);
    }


    /**
     * Builds four entries in fixed order. The first three are error, warning and info, each bound
     * to the filter stored under that severity in the gadgets' filter map. The last is bound to
     * the filter for entries without a severity.
     */
    private JMenu createSeverityMenu() {
        final JMenu menu = MenuFactory.createEmptyMenu(this.captions, "menu.severity");
        menu.add(MenuFactory.createMenuItem(this.captions, "menu.severity.error", this.gadgets, new SeverityFilterAction(this.frame, (SeverityFilter) this.gadgets.getSeverityFilters().getFiltersBySeverity().get(Severity.ERROR))));
        menu.add(MenuFactory.createMenuItem(this.captions, "menu.severity.warning", this.gadgets, new SeverityFilterAction(this.frame, (SeverityFilter) this.gadgets.getSeverityFilters().getFiltersBySeverity().get(Severity.WARNING))));
        menu.add(MenuFactory.createMenuItem(this.captions, "menu.severity.info", this.gadgets, new SeverityFilterAction(this.frame, (SeverityFilter) this.gadgets.getSeverityFilters().getFiltersBySeverity().get(Severity.INFO))));
        menu.add(MenuFactory.createMenuItem(this.captions, "menu.severity.null", this.gadgets, new SeverityFilterAction(this.frame, this.gadgets.getSeverityFilters().getNoSeverityFilter())));
        return menu;
    }


    /**
     * Not part of the menu built by createMenu, so callers place this item themselves. It uses the
     * table host and translation tables given to the constructor.
     */
    public JMenuItem createTranslationMenuItem() {
        return MenuFactory.createMenuItem(
               this.captions, "menu.manage.translation.tables", this.gadgets,
               new TranslationTableAction(this.frame, this.tableGadgets, this.translationTables, this.captionFactory)
        );
    }

}
