package com.misalia.app.swing.document;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.ClipboardSource;
import com.misalia.app.common.mlgadgets.ExportFileGrantAction;
import com.misalia.app.common.mlgadgets.FileGrantAction;
import com.misalia.app.common.severity.SeverityFilter;
import com.misalia.app.common.severity.SeverityFilterAction;
import com.misalia.app.common.ui.ExtensionFilter;
import com.misalia.app.swing.formgadgets.ColumnWidthMenus;
import com.misalia.app.swing.formgadgets.TranslationTableAction;
import com.misalia.app.uimodel.formgadgets.CsvFileNamer;
import com.misalia.app.uimodel.formgadgets.DocumentFormModel;
import com.misalia.basis.errors.ErrorLevel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.codec.Provider;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.actions.ActionTarget;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The document action menu.
 */
public final class DocumentMenu {
    /** Form */
    final DocumentFormModel formModel;
    /** UI frame */
    private final JFrame frame;
    /** UI dialog translations */
    private final Translator translations;
    /** UI caption bundle */
    private final CaptionBundle captions;
    /** file chooser holder */
    private final com.misalia.basis.util.lang.Holder<JFileChooser> fileChooserHolder;
    /** Table cache */
    private final com.misalia.app.uimodel.formgadgets.TableCache tableCache;
    /** Locale context for gadget */
    private final LocaleContext gadgetContext;
    
    /**
     * Creates the menu.
     * 
     * @param frame current frame to dock modal dialogs to
     * @param formModel form element to execute the action against
     * @param translations translation tables
     * @param tableCache UI localized tables cache
     * @param fileChooserHolder file chooser holder
     */
    public DocumentMenu(
            JFrame frame, DocumentFormModel formModel, Translator translations,
            com.misalia.app.uimodel.formgadgets.TableCache tableCache,
            com.misalia.basis.util.lang.Holder<JFileChooser> fileChooserHolder) {
        this.frame = frame;
        this.formModel = formModel;
        this.translations = translations;
        this.tableCache = tableCache;
        this.fileChooserHolder = fileChooserHolder;
        // The locale context is read once from the form model and reused by every action built
        // here.
        this.gadgetContext = formModel.getLocaleContext();
        this.captions = CaptionBundles.forClass(Captions.class);
    }

    /**
     * Creates the menu in company with its sub-menus.
     * @return the menu itself
     */
    public JMenu createMenu() {
        // The reset-widths sub-menu comes first. The import, export and severity items are then
        // appended to the same menu by populateMenu.
        Object[][] menuItems = new Object[][] { {createFormMenu()}, null };
        JMenu menu = buildMenu(formModel, "menu.action", menuItems);
        populateMenu(menu);
        return menu;
    }
    
    private JMenu createFormMenu() {
        return ColumnWidthMenus.createResetWidthsMenu(formModel, gadgetContext);
    }

    /**
     * Creates menu with links attached
     * @param target the target to pass to actions
     * @param resourcePath base path within resources
     * @param menuItems items list
     * @return created menu
     */
    private JMenu buildMenu(ActionTarget target, String resourcePath, Object[][] menuItems) {
        return CaptionBinder.createMenu(target, captions, resourcePath, menuItems);
    }

    /**
     * Populates the menu.
     * @param menu the menu to populate
     */
    public void populateMenu(JMenu menu) {
        // The namer supplies the proposed name for export files.
        CsvFileNamer fileNamer = new CsvFileNamer(formModel);
        List<ExtensionFilter> filters = new ArrayList<>();
        // Import and export offer the same two file filters.
        filters.add(new ExtensionFilter("csv", "Comma-Separated Value Files"));
        filters.add(new ExtensionFilter("txt", "Text Files"));
        // File import splits on commas, while clipboard import splits on tabs. Tabs are the
        // separator the table's own copy writes.
        Object[][] menuItems = new Object[][] {
            { "menu.import", formModel.createFileLoader(
                formModel.createReaderProvider((Provider) new FileGrantAction(frame, gadgetContext, captions.getText("button.import"), fileChooserHolder, filters)),
                new ImportLogFileProvider(this), ',') },
            { "menu.fm.clipboard", formModel.createFileLoader(
                ClipboardSource.create(Toolkit.getDefaultToolkit().getSystemClipboard(), formModel.getMessageSink()),
                new ImportLogFileProvider(this), '\t') },
            { createSeverityMenu() },
            null,
            { "menu.export", formModel.createWriter((Provider) new ExportFileGrantAction(frame, gadgetContext, captions.getText("button.export"), fileChooserHolder,
                    filters, fileNamer, "csv")) }
        };
        CaptionBinder.fillMenu(menu, formModel, captions, menuItems);
    }

    /**
     * There is one item for each error level plus one for cells with no severity. Each action
     * works on the filter object held in the form's UI state.
     */
    private JMenu createSeverityMenu() {
        JMenu menu = CaptionBinder.createEmptyMenu(captions, "menu.severity");
        menu.add(CaptionBinder.createItem(captions, "menu.severity.error", formModel,
            new SeverityFilterAction(frame, (SeverityFilter) formModel.getUiState().getSeverityFilters().get(ErrorLevel.ERROR))));
        menu.add(CaptionBinder.createItem(captions, "menu.severity.warning", formModel,
            new SeverityFilterAction(frame, (SeverityFilter) formModel.getUiState().getSeverityFilters().get(ErrorLevel.WARNING))));
        menu.add(CaptionBinder.createItem(captions, "menu.severity.info", formModel,
            new SeverityFilterAction(frame, (SeverityFilter) formModel.getUiState().getSeverityFilters().get(ErrorLevel.INFO))));
        menu.add(CaptionBinder.createItem(captions, "menu.severity.null", formModel,
            new SeverityFilterAction(frame, formModel.getUiState().getNullSeverityFilter())));
        return menu;
    }

    /**
     * Creates the menu item managing translation tables.
     * @return suitable menu item
     */
    public JMenuItem createTranslationItem() {
        // This item is not part of createMenu; callers add it where they need it.
        return CaptionBinder.createItem(captions, "menu.manage.translation.tables", formModel, new TranslationTableAction(frame, tableCache, translations, gadgetContext));
    }
}
