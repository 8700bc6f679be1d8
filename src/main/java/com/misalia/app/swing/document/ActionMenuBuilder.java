/*
 * Assembles the main window's action menu and translation-table menu item, wiring each entry to a
 * task or action from the form gadget model. The constructor stores the frame, model, settings,
 * table host and file chooser supplier, and resolves one caption bundle from the model's bundle
 * loader, so every item built later is labelled from the same captions. createActionMenu lays out
 * the reset submenu, then appends the import, severity and export entries through
 * addImportExportItems. The import task receives an ImportLogFileFactory that reads this builder's
 * model when it names log files.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.binding.ToggleBindingAction;
import com.misalia.app.common.files.FileTypeFilter;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.ExportFileDialog;
import com.misalia.app.common.mlgadgets.ImportFileDialog;
import com.misalia.app.swing.formgadgets.ResetMenus;
import com.misalia.app.swing.formgadgets.TranslationTableAction;
import com.misalia.app.uimodel.formgadgets.CsvFileNamer;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.app.uimodel.formgadgets.ToolbarHost;
import com.misalia.basis.message.ResultStatus;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.view.ViewContext;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Builds the action menu.
 */
public final class ActionMenuBuilder {

	/**
	 * @param frame the frame of the main window
	 * @param model the formgadgets gui model.
	 */
	public ActionMenuBuilder(
			JFrame frame,
			FormGadgetModel model,
			ViewContext settings,
			ToolbarHost tables,
			Supplier<JFileChooser> fileChooserSupplier) {

		this.frame = frame;
		this.model = model;
		this.settings = settings;
		this.tables = tables;
		this.fileChooserSupplier = fileChooserSupplier;
		// The bundle loader is taken from the model, so the model must be assigned first, and
		// captions on the next line depends on this assignment.
		this.localizerFactory = this.model.getFactory();
		this.captions = localizerFactory.getLocalizer(Captions.class);

	}

	/**
	 * Creates the action menu with the reset menu followed by the
	 * import, severity and export items.
	 * 
	 * @return the action menu
	 */
	public JMenu createActionMenu() {
		// One row holds the reset submenu and a null row follows; the import, severity and export
		// rows are appended afterwards by addImportExportItems, so they come after whatever
		// LabelBinder builds from this layout.
		Object[][] layout = new Object[][] {
				{ createFormMenu() },
				null
				};

		// The model serves as the enabling binding for the whole menu, and menu.action is the
		// caption key for the menu's label.
		JMenu menu = buildMenu(model, "menu.action", layout);
		addImportExportItems(menu);
		return menu;
	}

	private JMenu createFormMenu() {
		return ResetMenus.createResetMenu(model, localizerFactory);
	}

	/**
	 * Uses the shared captions, so each id resolves against the same bundle as every other item
	 * this builder creates.
	 */
	private JMenu buildMenu(Binding enabledExpression, String id, Object[][] items) {
	    return LabelBinder.createMenu(enabledExpression, captions, id, items);
	}

	
	/**
	 * Adds the import, severity and export items to the given menu.
	 */
	public void addImportExportItems(JMenu importMenu) {
        // The namer is built from the model and is handed only to the export dialog, together with
        // the default extension csv.
        CsvFileNamer namer = new CsvFileNamer(model);
        // The import and export dialogs share this one filter list, offering csv before txt.
        List<FileTypeFilter> filters = new ArrayList<FileTypeFilter>();
        filters.add(new FileTypeFilter("csv", "Comma-Separated Value Files"));
        filters.add(new FileTypeFilter("txt", "Text Files"));
        // Each row pairs a caption key with a task from the model, or holds a ready-made submenu.
        // The null row falls between the severity submenu and export.
        Object[][] layout = new Object[][] {
                { "menu.import",
                        model.createImportTask(
                                new ImportFileDialog(
                                        frame, 
                                        localizerFactory,
                                        captions.getText("button.import"), 
                                        fileChooserSupplier,
                                        filters
                                        ),
                                new ImportLogFileFactory(this)
                                ) },
                { createSeverityMenu() },
                null,
                { "menu.export",
                        model.createExportTask(
                                new ExportFileDialog(
                                        frame, 
                                        localizerFactory,
                                        captions.getText("button.export"), 
                                        fileChooserSupplier,
                                        filters,
                                        namer,
                                        "csv"
                                        )
                                ) },
                };

        // Appends the rows to the menu passed in rather than building a new one, using the model
        // as the enabling binding.
        LabelBinder.addItems(importMenu, model, captions, layout);
	}

	/**
	 * Builds one toggle per status ERROR, WARNING and INFO, each bound to the view that the
	 * severity preference maps to that status, plus a fourth toggle for the default view.
	 */
	private JMenu createSeverityMenu() {
		JMenu menu = LabelBinder.createEmptyMenu(captions, "menu.severity");
		menu.add(LabelBinder.createMenuItem(captions, "menu.severity.error", model, new ToggleBindingAction(frame, 
                model.getSeverityPreference().getViewsBySeverity().get(ResultStatus.ERROR))));
		menu.add(LabelBinder.createMenuItem(captions, "menu.severity.warning", model, new ToggleBindingAction(frame, 
                model.getSeverityPreference().getViewsBySeverity().get(ResultStatus.WARNING))));
		menu.add(LabelBinder.createMenuItem(captions, "menu.severity.info", model, new ToggleBindingAction(frame, 
                model.getSeverityPreference().getViewsBySeverity().get(ResultStatus.INFO))));
		// The default view is labelled by the key menu.severity.null, separate from the three
		// per-status views.
		menu.add(LabelBinder.createMenuItem(captions, "menu.severity.null", model, new ToggleBindingAction(frame, model.getSeverityPreference().getDefaultView())));
		return menu;
	}


	/**
     * @return Item to manage the translation tables
     */
    public JMenuItem createTranslationTablesItem() {
        // The model gates the item, and the action receives the table host, view settings and
        // bundle loader it needs to open the translation tables.
        return LabelBinder.createMenuItem(
                captions,
                "menu.manage.translation.tables",
                model,
                new TranslationTableAction(
                        frame,
                        tables,
                        settings,
                        localizerFactory));
    }

    private final JFrame frame;
	/**
	 * Package-private so ImportLogFileFactory can read the format source when it names import log
	 * files.
	 */
	final FormGadgetModel model;
	/** The form gadgets of the browser, whose document names the import logs; null otherwise. */
	com.misalia.app.uimodel.formgadgets.FormGadgetsAccess gadgets;
    private final ViewContext settings;
	private final Supplier<JFileChooser> fileChooserSupplier;
    private final ToolbarHost tables;
    /**
     * Shared with the reset menu, the import and export dialogs and the translation-table action,
     * so they all localize from one loader.
     */
    private final BundleLoader localizerFactory;
	private final CaptionBundle captions;
	

}
