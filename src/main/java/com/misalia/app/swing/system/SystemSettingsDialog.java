package com.misalia.app.swing.system;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.mlgadgets.MlCellEditor;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.binding.ToggleSource;
import com.misalia.app.swing.labelconstraint.LabelConstraintPanel;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.options.AccessSettingsModel;
import com.misalia.app.uimodel.options.LocaleSelector;
import com.misalia.app.uimodel.options.OptionGroup;
import com.misalia.app.uimodel.options.TaskSelectionModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * This dialog is used to manage the system settings.
 * It has various tab panels for manipulating different settings.
 */
public final class SystemSettingsDialog extends BaseDialog
 {
	/* ******************************************************* *
	 * CONTENTS:                                               *
	 * 01. PRIVATE DATA                                        *
	 * 02. CONSTRUCTORS                                        *
	 * 03. SAVE OPERATION                                      *
	 * 04. WINDOW BUILDING                                     *
	 * 05. TABS BUILDING                                       *
	 * 06. LOCALE TAB BUILDING                                 *
	 * 07. FILTER TAB BUILDING                                 *
	 * 08. SINGLE SIGN ON TAB BUILDING                         *
	 * ******************************************************* */
	
	
	
	
	
	/* ------------------- *
	 * 01. PRIVATE DATA    *
	 * ------------------- */

	// Main frame
	private final JFrame parentFrame;
	
	// Translator
	private final Translator translator;
	
	// Captions
	private final CaptionBundle captions;
	
	// Settings model
	final AccessSettingsModel settingsModel; 
		
	
	
	
	
	/* ------------------ *
	 * 02. CONSTRUCTORS   *
	 * ------------------ */

	/**
	 * Creates a new instance of {@code SystemSettingsDialog}.
	 * @param frame  main frame
	 * @param model  system model
	 * @param localeContext  locale data
	 * @param translator  translator
	 */
	SystemSettingsDialog(final JFrame frame,
			final ApplicationModel model,
			final LocaleContext localeContext,
			final Translator translator) {
		
		// Initializes parent dialog
		super(frame,
				true, 
				new AccessSettingsModel(model, localeContext),
				localeContext);
		
		// Initializes data
		this.parentFrame = frame; 
		this.translator = translator;
		this.captions = CaptionBundles.forClass(Captions.class);
		// The cast relies on getModel returning the AccessSettingsModel handed to the super
		// constructor above. All four fields must be set before buildLayout runs, because the tab
		// builders read them.
		this.settingsModel = (AccessSettingsModel) super.getModel();
		
		// Builds the layout
		buildLayout();
	}
	
	
	
	
	/* ----------------------- *
	 * 03. SAVE OPERATION      *
	 * ----------------------- */
	
	/**
	 * Loads the account data into the settings model.
	 */
	public void save() {
		// This only asks the model to load its accounts. Saving goes through
		// SettingsDialogContent.applyEnabled, which calls saveAccounts.
		settingsModel.loadAccounts();
	}
	
	
	
	
	
	/* ---------------------- *
	 * 04. WINDOW BUILDING    *
	 * ---------------------- */
	
	/**
	 * Sets up window components.
	 */
	private void buildLayout() {
		// Sets up the dialog
		CaptionBinder.bind(captions, this, "dialog.title.system.settings");
		// The tabs go into the content pane before the close handling is wired, so every tab model
		// exists before a close request can reach the settings model.
		getContentPane().add(buildTabs(), BorderLayout.CENTER);
		
		// This dialog is passed both as owner and as parent window. The content object needs the
		// owner to reach settingsModel, and needs the window to control closing.
		SettingsDialogContent c = new SettingsDialogContent(this, parentFrame, this, captions, "dialog.title.system.settings", settingsModel, getLocaleContext());
		getWindowHolder().addListener(c);
		
		// The close button is set to do nothing so that it cannot dispose the window directly.
		// DialogWindowCloser sends the request through requestClose instead.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new DialogWindowCloser(this, c));
		
		// Sizes the dialog
		FormLayouts.sizeWindow(this, 0.2, 0.25);
	}
	
	
	
	

	/* --------------------------- *
	 * 05. TABS BUILDING           *
	 * --------------------------- */

	/**
	 * Builds the tab component.
	 * @return  tab component
	 */
	private JPanel buildTabs() {
		// Initializes the tab panel
		JPanel panel = new JPanel(new BorderLayout());
		
		// Creates tabs
		final JTabbedPane tabs = new JTabbedPane(SwingConstants.TOP);
		panel.add(tabs, BorderLayout.CENTER);
		
		// Adds tabs
		tabs.addTab("panel.title.language", buildLocaleTab(settingsModel.getLocaleSelector()));
		// Tab titles are added as caption keys. The bind call below replaces them with captions.
		tabs.addTab("panel.title.app.list.filters", buildFilterTab( settingsModel.getSeverityPreferences()));
		tabs.addTab("panel.title.view.only.app.constraints", new LabelConstraintPanel(parentFrame, settingsModel.getFirstList(), translator));
		tabs.addTab("panel.title.administrative.user.only.app.constraints", new LabelConstraintPanel(parentFrame, settingsModel.getSecondList(), translator));
		tabs.addTab("panel.title.single.sign.on.setting", buildSsoTab(settingsModel.getSelectionModel()));
		// Index 4 is the fifth tab added, the single sign-on tab. Adding, removing or reordering
		// tabs above it changes which tab gets disabled.
		if (!settingsModel.canManageAccounts()) tabs.setEnabledAt(4, false);
		// The key array must list the titles in the same order as the addTab calls, since the
		// binder matches them to tabs by position.
		CaptionBinder.bind(captions, tabs, new String[] {"panel.title.language",
				"panel.title.app.list.filters",
				"panel.title.view.only.app.constraints",
				"panel.title.administrative.user.only.app.constraints",
				"panel.title.single.sign.on.setting"});

		
		
		// Returns builds panels
		panel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		return panel;
	}
	
	
	
	

	/* --------------------------------- *
	 * 06. LOCALE TAB BUILDING           *
	 * --------------------------------- */

	private JPanel buildLocaleTab(final LocaleSelector localeModel) {
		// Creates a table panel
		final ConfigurableTable table = ConfigurableTable.create(getFrame(),
				localeModel, localeModel.getLocaleSource(), getLocaleContext()); 
		// Rows can be selected, which lets LocaleTable.selectIndex act on a chosen row.
		table.getTable().setRowSelectionAllowed(true);
		
		// Defines cell renderers
		final TranslatingRenderer rendererForLocaleName = new TranslatingRenderer((Translator) new LocaleNameTranslator(getLocaleContext(), translator));
		final TranslatingRenderer rendererForLocale = new TranslatingRenderer(translator);
		
		// Defines cell editors
		final MlCellEditor editorForLocaleName = new LocaleTable(this, localeModel.getLocaleSelection(), localeModel);
		// Editing the name cell takes two clicks, so a single click only selects the row.
		editorForLocaleName.setClickCount(2);
		
		// Defines columns
		table.addColumn("Locale Name", captions, "table.header.locale.name",
				rendererForLocaleName, editorForLocaleName);
		// No editor is given, so only the locale name column has an editor.
		table.addColumn("Locale", captions, "table.header.locale",
				rendererForLocale, null);
		
		// Applies weight to each column
		final Map<String,Integer> weights = new HashMap<String,Integer>();
		// Weight keys must equal the column identifiers given to addColumn, not the caption keys.
		// The name column gets four times the weight of the locale column.
		weights.put("Locale Name", 4);
		weights.put("Locale", 1);
		table.setColumnWeights(weights);
		
		// Finished
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		panel.add(table, BorderLayout.CENTER);
		return panel;
	}
	
	
	
	

	/* ---------------------------------------- *
	 * 07. FILTER TAB BUILDING                  *
	 * ---------------------------------------- */
	
	/**
	 * Builds the app list filter panel.
	 * @return  app list filter panel
	 */
	private JPanel buildFilterTab(final OptionGroup filterModel) {
		// Initializes check panel
		final JPanel checkPanel = new JPanel();
		
		// Adds checks
		final Component[] checks = {
				createApplicationFilterCheck(filterModel),
				createParticipantFilterCheck(filterModel)
		};
		// Each check becomes its own row, so the application filter sits above the participant
		// filter.
		FormLayouts.layoutRows(checkPanel, checks, null);
		
		// Finished
		final JPanel panel = new JPanel(new BorderLayout());
		// Placing the checks at NORTH keeps them at their preferred height at the top instead of
		// stretching them over the tab.
		panel.add(checkPanel, BorderLayout.NORTH);
		panel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		return panel;
	}
	
	
	/**
	 * Builds the check box for filtering the app list by application authority.
	 * @return  check button
	 */
	private JCheckBox createApplicationFilterCheck(final OptionGroup filterModel) {
		return createCheckBox(filterModel.getShuffleToggle(), "title.filter.apps.list.by.application.authority");
	}
	
	/**
	 * Builds the check box for filtering the app list by participant authority.
	 * @return  check button
	 */
	private JCheckBox createParticipantFilterCheck(final OptionGroup filterModel) {
		return createCheckBox(filterModel.getRepeatToggle(), "title.filter.apps.list.by.participant.authority");
	}
	
	
	
	/* ---------------------------------------- *
	 * 08. SINGLE SIGN ON TAB BUILDING          *
	 * ---------------------------------------- */
	
	/**
	 * Builds the single sign on panel.
	 * @return  single sign on panel
	 */
	private JPanel buildSsoTab(final TaskSelectionModel filterModel) {
		// Initializes check panel
		final JPanel checkPanel = new JPanel();
		
		// Adds checks
		final Component[] checks = {
				createSsoCheck(filterModel)
		};
		// Uses the same row layout as the filter tab, here with a single check.
		FormLayouts.layoutRows(checkPanel, checks, null);
		
		// Finished
		final JPanel panel = new JPanel(new BorderLayout());
		panel.add(checkPanel, BorderLayout.NORTH);
		panel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		return panel;
	}
	
	/**
	 * Builds the check box for the password setting under single sign on.
	 * @return  check button
	 */
	private JCheckBox createSsoCheck(final TaskSelectionModel filterModel) {
		return createCheckBox(filterModel.getSelection(), "title.fp.user.password.enabled.when.sso");
	}
	
	
	/**
	 * Builds a check box.
	 * @param field  field proxy
	 * @param capCode code of the caption for the check box
	 * @return  check box
	 */
	private JCheckBox createCheckBox(final ToggleSource field, final String capCode) {
		final JCheckBox check = new JCheckBox();
		// Every check is bound with settingsModel as the owner, whichever option model supplied
		// the toggle. Changes therefore go through the dialog's settings model.
		ActionBinder.bind(settingsModel, check, field);
		CaptionBinder.bind(captions, check, capCode);
		return check;
	}
}
