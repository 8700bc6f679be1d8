/*
 * Builds the document window's menus from caption keys. createMenu makes an action menu whose
 * first entry is the reset menu. It then calls addImportExportItems to append an import item, a
 * severity-style submenu and an export item. createMenuItem returns a translation-tables item
 * instead. Every caption comes from the Captions bundle, which the constructor takes from the
 * gadget model's AppContext. The import and export operations share the one file chooser and the
 * csv/txt extension list.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.dialog.FileExtension;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.ExportFileOperation;
import com.misalia.app.common.mlgadgets.ImportFileOperation;
import com.misalia.app.common.severity.SeverityStyle;
import com.misalia.app.common.severity.SeverityStyleAction;
import com.misalia.app.swing.formgadgets.ResetMenus;
import com.misalia.app.swing.formgadgets.TranslationTableAction;
import com.misalia.basis.util.lang.OperationFactory;
import com.misalia.basis.util.lang.OperationResult;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.message.Severity;
import com.misalia.framework.ui.model.MenuHost;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.app.uimodel.formgadgets.CsvFileNamer;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public final class ImportExportMenuBuilder {

	private final JFrame frame;
	/**
	 * Package-private so that ImportLogFileNamer can read the gadget model's name for its log file
	 * names.
	 */
	final FormGadgetModel gadgets;
	private final PointOfView dataStore;
	private final OperationResult<JFileChooser> fileChooser;
	private final com.misalia.app.uimodel.formgadgets.FormUiModel uiModel;

	private final AppContext locale;
	private final CaptionBundle captions;

	public ImportExportMenuBuilder(JFrame frame, FormGadgetModel gadgets,
			PointOfView dataStore, com.misalia.app.uimodel.formgadgets.FormUiModel uiModel,
			OperationResult<JFileChooser> fileChooser) {
		this.frame = frame;
		this.gadgets = gadgets;
		this.dataStore = dataStore;
		this.uiModel = uiModel;
		this.fileChooser = fileChooser;
		this.locale = gadgets.getAppContext();
		// Every menu method resolves its text through captions, so it has to be set here, before
		// any of them runs.
		this.captions = locale.getCaptions(Captions.class);
	}

	public JMenu createMenu() {
		// The definition holds one row with the reset menu, followed by a null row.
		Object[][] topMenu = { { createFormMenu() }, null };
		JMenu result = createMenu(gadgets, "menu.action", topMenu);

		addImportExportItems(result);
		return result;
	}

	private JMenu createFormMenu() {
		return ResetMenus.createResetMenu(gadgets, locale);
	}


	private JMenu createMenu(MenuHost host, String caption, Object[][] actionDefinitions) {
		return CaptionBinder.createMenu(host, captions, caption, actionDefinitions);
	}

	/**
	 * Appends to the given menu rather than building one, so createMenu calls it after its own
	 * entries.
	 */
	public void addImportExportItems(JMenu menu) {
		CsvFileNamer exporter = new CsvFileNamer(gadgets);
		List<FileExtension> extensions = new ArrayList<FileExtension>();
		extensions.add(new FileExtension("csv", "Comma-Separated Value Files"));
		extensions.add(new FileExtension("txt", "Text Files"));

		Object[][] menuDef = new Object[][] {
				{
						"menu.import",
						gadgets.createAction((OperationFactory) new ImportFileOperation(
								frame, locale, 
								captions.getText("button.import"), fileChooser, extensions),
								new ImportLogFileNamer(this)) },
				{ createSeverityMenu() },
				null,
				{
						"menu.export",
						gadgets.createAction((OperationFactory) new ExportFileOperation(frame, locale, 
								captions.getText("button.export"), fileChooser, extensions, exporter,
								"csv")) } };
		CaptionBinder.fillMenu(menu, gadgets, captions, menuDef);
	}

	private JMenu createSeverityMenu() {
		// Four items, one per severity style: error, warning and info come from the style map, and
		// the last is the style for messages with no severity.
		JMenu severityMenu = CaptionBinder.createEmptyMenu(captions, "menu.severity");
		severityMenu.add(CaptionBinder.createMenuItem(captions, "menu.severity.error",
				gadgets, new SeverityStyleAction(frame, gadgets.getSeverityStyles()
				.getStyles().get(Severity.ERROR))));
		severityMenu.add(CaptionBinder.createMenuItem(captions, "menu.severity.warning",
				gadgets, new SeverityStyleAction(frame, gadgets.getSeverityStyles()
				.getStyles().get(Severity.WARNING))));
		severityMenu.add(CaptionBinder.createMenuItem(captions, "menu.severity.info",
				gadgets, new SeverityStyleAction(frame, gadgets.getSeverityStyles()
				.getStyles().get(Severity.INFO))));
		severityMenu.add(CaptionBinder.createMenuItem(captions, "menu.severity.null",
				gadgets, new SeverityStyleAction(frame, gadgets.getSeverityStyles()
				.getNoSeverityStyle())));
		return severityMenu;
	}


	/** The item of the file menu: the translation tables. */
	public JMenuItem createMenuItem() {
		return createTranslationTablesItem();
	}

	/**
	 * Besides the frame, the translation-tables action gets the UI model, the data store and the
	 * locale.
	 */
	public JMenuItem createTranslationTablesItem() {
		return CaptionBinder.createMenuItem(captions,
				"menu.manage.translation.tables", gadgets, new TranslationTableAction(
				frame, uiModel, dataStore, locale));
	}

}
