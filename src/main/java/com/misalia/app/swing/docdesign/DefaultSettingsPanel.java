/*
 * Builds the default settings page: a title label over three tabs for value criteria, local mask
 * and reflection options. There are two constructors, and each leads to its own set of builders.
 * One binds components to a ContainerModel through ComponentBinder and LabelBinder and lays them
 * out with ComponentSizer. The other serves a spec: it binds to a FormViewModel through
 * ActionBinder and CaptionBinder and lays out with FormLayouts. Each constructor nulls the fields
 * that the other set of builders uses. So the ForSpec methods may only run for an instance made by
 * the spec constructor, and the other builders only for one made by the ContainerModel
 * constructor. Both paths report the selected tab into the shared ValueHolder through
 * DesignTab.bindTabSelection.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.swing.common.LedgerPanel;
import com.misalia.app.uimodel.docspec.ContainerModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;


/**
 * default settings panel.
 */
public final class DefaultSettingsPanel extends JPanel {
	/**
	 * The parent frame, handed to the LedgerPanel by both builders.
	 */
	private final JFrame frame;
	private final ViewContext session;
	/**
	 * Loads the captions and is passed to the sub-panels; after the spec constructor it holds the
	 * LocaleContext.
	 */
	private final BundleLoader context;
	private final ContainerModel model;
	/**
	 * A holder shared with the owner that tracks which DesignTab is selected in this page's tab
	 * pane.
	 */
	private final ValueHolder<DesignTab> tabSelection;
	private final CaptionBundle captions;

	/** The locale settings of the design view; null for the form designer's panel. */
	private final com.misalia.basis.i18n.locale.LocaleContext settings;

	/** The translator of the design view; null for the form designer's panel. */
	private final com.misalia.basis.util.collections.Translator document;

	/** The default settings of the spec that the spec editor edits; null for the form designer's panel. */
	private final com.misalia.app.uimodel.documentform.FormViewModel formSettings;

	/**
	 * The default settings page of the design view (its ValueCriteriaTab): the value criteria,
	 * local mask and reflection options tabs over the spec editor's default settings model.
	 */
	public DefaultSettingsPanel(final JFrame frame, final com.misalia.basis.i18n.locale.LocaleContext settings,
			final com.misalia.basis.util.collections.Translator document,
			final com.misalia.app.uimodel.documentform.FormViewModel formSettings, final ValueHolder<DesignTab> selection) {
		super(new BorderLayout());

		this.frame = frame;
		this.settings = settings;
		this.document = document;
		this.formSettings = formSettings;
		this.tabSelection = selection;
		// The locale settings also serve as the bundle loader, which compiles only because
		// LocaleContext is assignable to BundleLoader.
		this.context = settings;
		// session and model stay null on this path. The ContainerModel builders dereference model,
		// so they must not run for an instance made here.
		this.session = null;
		this.model = null;
		// Unlike the other constructor, the captions come from a lookup by class rather than from
		// the loader.
		this.captions = com.misalia.framework.ui.caption.CaptionBundles.forClass(Captions.class);

		buildLayoutForSpec();
	}


	
	public DefaultSettingsPanel(JFrame frame, BundleLoader context, 
			ViewContext session, ContainerModel model, ValueHolder<DesignTab> tab) {
		super(new BorderLayout());
		this.frame = frame;
		this.context = context;
		this.session = session;
		this.model = model;
		this.tabSelection = tab;
		this.settings = null;
		this.document = null;
		this.formSettings = null;
		// On this path the captions are loaded through the given bundle loader; buildLayout needs
		// them, so they are set before it.
		this.captions = new CaptionBundle(Captions.class, context);
		this.buildLayout();
	}
	private void buildLayout() {
		JLabel title = new JLabel();
		// The title font comes from the look-and-feel defaults under this key. If the key is
		// absent, UIManager returns null and the label inherits its parent's font.
		title.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
		LabelBinder.bind(this.captions, title, "panel.title.default.settings");
		this.add(title, BorderLayout.NORTH);	
		this.add(this.createTabs(), BorderLayout.CENTER);
	}
	
	private JPanel createTabs() {
		JPanel root = new JPanel(new BorderLayout());
		JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP);
		root.add(tabs, BorderLayout.CENTER);
		JPanel criteria = this.createCriteriaPanel();
		// The caption keys serve as placeholder tab titles. bindTabTitles replaces them by index,
		// so the order of these addTab calls, the key array and the DesignTab array must stay
		// aligned.
		tabs.addTab("panel.title.value.criteria", criteria);
		tabs.addTab("panel.title.local.mask", this.createLocalMaskPanel());
		tabs.addTab("panel.title.reflection.options", this.createReflectionPanel());
		LabelBinder.bindTabTitles(this.captions, tabs, new String[] {
				"panel.title.value.criteria", "panel.title.local.mask", 
				"panel.title.reflection.options"});
		//select tab for current criteria area.
		DesignTab[] all = new DesignTab[] {DesignTab.VALUE_CRITERIA, DesignTab.LOCAL_MASK, DesignTab.REFLECTION_OPTIONS};
		// The third argument, 0, is the position of VALUE_CRITERIA in the array. ItemDesignPanel
		// passes 1, which is VALUE_CRITERIA's position in its own array.
		DesignTab.bindTabSelection(tabs, all, 0, this.tabSelection);
		return root;
	}
	private JPanel createCriteriaPanel() {
		JPanel content = new JPanel();
		// The first weight array has three entries, one per column, and the second has four, one
		// per row, matching the 3 by 4 component array. Only the last column and the last row get
		// weight 1, so the sections keep their preferred sizes and spare space goes to the glue at
		// the right and bottom. The null cells leave the rest of the first column empty below the
		// data source panel.
		ComponentSizer.layoutGrid(content, new double[] {0, 0, 1}, 
				new double[] {0, 0, 0, 1}, new Component[][] {
				{this.createDataSourcePanel(), this.createAmountPanel(), Box.createVerticalGlue()},
				{null, this.createAllocationPanel(), Box.createVerticalGlue()},
				{null, this.createFlowEndCheckBox(), Box.createVerticalGlue()},
				{null, Box.createVerticalGlue(), Box.createVerticalGlue()}
        });
		return content;
	}
	private JPanel createDataSourcePanel() {
		LedgerPanel ledger = new LedgerPanel(this.frame, this.context,
				this.session, this.model.getDimensionModel());
		TitledBorder border = new TitledBorder("");
		LabelBinder.bind(this.captions, border, "title.data.source");
		ledger.setBorder(BorderFactory.createCompoundBorder(border, 
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		return ledger;
	}
	private JPanel createAmountPanel() {
		// The amount format panel gets the container model's number sub-model, and its border is
		// added right after through the static helper.
		AmountFormatPanel amount = new AmountFormatPanel(this.frame, this.context,
				this.session, this.model.getNumberModel());
		AmountFormatPanel.applyTitledBorder(amount);
		return amount;
	}
	private JCheckBox createFlowEndCheckBox() {
		JCheckBox checker = new JCheckBox();
		LabelBinder.bind(this.captions, checker, "title.is.flow.end.and.bal.net.writable");
		ComponentBinder.bind(this.model, checker, this.model.getEnabledModel());
		return checker;
	}
	
	private JPanel createLocalMaskPanel() {
		JTextArea area = new JTextArea();
		area.setColumns(50);
		area.setRows(10);
		// Because the area is wrapped in a scroll pane, 50 columns by 10 rows only sets the
		// preferred viewport; longer text scrolls.
		JScrollPane scroll = new JScrollPane(area);
		// The binding goes on the text area itself; the scroll pane is only the viewport.
		ComponentBinder.bind(this.model, area, this.model.getTextModel());
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(scroll, BorderLayout.CENTER);
		TitledBorder border = new TitledBorder("");
		LabelBinder.bind(this.captions, border, "title.local.mask.expression");
		// This is a plain titled border with no inner empty border, unlike the other titled
		// sections of this page.
		panel.setBorder(border);
		return panel;
	}
	
	private JPanel createReflectionPanel() {
		JPanel content = new JPanel();
		JSpinner spinnerField = this.createReflectionCountSpinner();
		JLabel maxLabel = LabelBinder.createLabel(spinnerField, this.captions, "title.max.reflection.count");
		// This uses the same 3 by 4 weights as the criteria grid. The strut row lists only two
		// cells and gives a 5 pixel gap under the check box.
		ComponentSizer.layoutGrid(content, new double[] {0, 0, 1}, 
				new double[] {0, 0, 0, 1}, new Component[][] {
				{this.createIterativeCheckBox(), null, Box.createHorizontalGlue()},
				{Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
				{maxLabel, spinnerField, Box.createHorizontalGlue()},
				{Box.createVerticalGlue(), Box.createVerticalGlue(), Box.createVerticalGlue()}
        });
		// The padding is 10 pixels at the top and left and 5 at the bottom and right, following
		// the top, left, bottom, right argument order of the empty border.
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 5));
		return content;
	}
	
	private JSpinner createReflectionCountSpinner() {
		JSpinner retValue = new JSpinner();
		retValue.setPreferredSize(new Dimension(100, 20));
		ComponentBinder.bind(this.model, retValue, this.model.getPrecisionModel());
		return retValue;
	}
	private JCheckBox createIterativeCheckBox() {
		JCheckBox checker = new JCheckBox();
		LabelBinder.bind(this.captions, checker, "title.is.iterative.reflection.enabled");
		ComponentBinder.bind(this.model, checker, this.model.getVisibleModel());
		return checker;
	}
	
	private JPanel createAllocationPanel() {
		JPanel content = new JPanel();
		JSpinner spinnerField = this.createSignificantDigitsSpinner();
		JLabel precisionLabel = LabelBinder.createLabel(spinnerField, this.captions, 
				"title.significant.digit.places");
		// This has the same grid shape as the reflection panel: a check box row, a 5 pixel strut
		// row, a label and spinner row, and a glue row that takes the spare height.
		ComponentSizer.layoutGrid(content, 
				new double[] {0, 0, 1}, new double[] {0, 0, 0, 1}, new Component[][] {
				{this.createAllocationCheckBox(), null, Box.createHorizontalGlue()},
				{Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
				{precisionLabel, spinnerField, Box.createHorizontalGlue()},
				{Box.createVerticalGlue(), Box.createVerticalGlue(), Box.createVerticalGlue()}
        });
		TitledBorder border = new TitledBorder("");
		LabelBinder.bind(this.captions, border, "title.periodical.allocation");
		// The titled border sits outside a 5 pixel empty border, as with the data source and
		// amount sections.
		Border allocationBorder = BorderFactory.createCompoundBorder(border, 
				BorderFactory.createEmptyBorder(5, 5, 5, 5));
		content.setBorder(allocationBorder);
		return content;
	}
	
	private JCheckBox createAllocationCheckBox() {
		JCheckBox checker = new JCheckBox();
		LabelBinder.bind(this.captions, checker, "title.is.periodical.allocation.enabled");
		ComponentBinder.bind(this.model, checker, this.model.getFlagModel());
		return checker;
	}
	private JSpinner createSignificantDigitsSpinner() {
		JSpinner retValue = new JSpinner();
		retValue.setPreferredSize(new Dimension(100, 20));
		ComponentBinder.bind(this.model, retValue, this.model.getPrecisionListener());
		return retValue;
	}
	

	/**
	 * レイアウトを構築します。
	 */
	private void buildLayoutForSpec() {

		final JLabel titleLabel = new JLabel();
		titleLabel.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
		// The spec builders use CaptionBinder, ActionBinder and FormLayouts throughout, where the
		// ContainerModel builders use LabelBinder, ComponentBinder and ComponentSizer.
		CaptionBinder.bindLabel(this.captions, titleLabel, "panel.title.default.settings");
		this.add(titleLabel, BorderLayout.NORTH);

		this.add(createTabsForSpec(), BorderLayout.CENTER);
	}

	/**
	 * タブカード一式を生成します。
	 * @return タブカード一式のパネル
	 */
	private JPanel createTabsForSpec() {

		final JPanel panel = new JPanel(new BorderLayout());

		final JTabbedPane tabPane = new JTabbedPane(JTabbedPane.TOP);
		panel.add(tabPane, BorderLayout.CENTER);

		// Tabs are added with their caption keys as placeholder titles. bindTabTitles replaces
		// them by index, so these three addTab calls, the key array and the DesignTab array must
		// stay in the same order.
		tabPane.addTab("panel.title.value.criteria", createCriteriaPanelForSpec());
		tabPane.addTab("panel.title.local.mask", createLocalMaskPanelForSpec());
		tabPane.addTab("panel.title.reflection.options", createReflectionPanelForSpec());

		CaptionBinder.bindTabTitles(this.captions, tabPane, new String[] { "panel.title.value.criteria", "panel.title.local.mask", "panel.title.reflection.options" });

		// Each tab index maps to the DesignTab at the same position in the array. The choice is
		// kept in the shared selection holder passed in by the owner.
		DesignTab.bindTabSelection(tabPane, new DesignTab[] { DesignTab.VALUE_CRITERIA, DesignTab.LOCAL_MASK, DesignTab.REFLECTION_OPTIONS }, 0, this.tabSelection);

		return panel;
	}

	/**
	 * 値選択基準パネルを生成します。
	 * @return 値選択基準パネル
	 */
	private JPanel createCriteriaPanelForSpec() {

		final JPanel panel = new JPanel();

		// This is the same 3 by 4 arrangement as createCriteriaPanel: data source in the first
		// cell, and the options, digits and flow end sections stacked in the second column.
		FormLayouts.layoutGrid(
				panel,
				new double[] { 0, 0, 1 },
				new double[] { 0, 0, 0, 1 },
				new Component[][] { //
						{ createDataSourcePanelForSpec(), createOptionsPanelForSpec(), Box.createVerticalGlue() }, { null, createDigitsPanelForSpec(), Box.createVerticalGlue() }, //
						{ null, createFlowEndCheckBoxForSpec(), Box.createVerticalGlue() }, { null, Box.createVerticalGlue(), Box.createVerticalGlue() }//
				});

		return panel;
	}

	/**
	 * データソースパネルを生成します。
	 */
	private JPanel createDataSourcePanelForSpec() {

		// document is used directly when it is already a ViewContext; otherwise a bound method
		// reference to translate is passed, which works only because the LedgerPanel parameter is
		// a functional interface type. document and formSettings must be non-null here: a method
		// reference bound to null throws NullPointerException as soon as it is evaluated.
		final JPanel panel = new com.misalia.app.swing.common.LedgerPanel(this.frame, this.settings, this.document instanceof ViewContext ? (ViewContext) this.document : this.document::translate, formSettings.getListModel());

		final TitledBorder border = new TitledBorder("");
		CaptionBinder.bindBorder(this.captions, border, "title.data.source");

		panel.setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createEmptyBorder(5, 5, 5, 5)));

		return panel;
	}

	/**
	 * 書式設定パネルを生成します。
	 */
	private JPanel createOptionsPanelForSpec() {

		// This plays the same role as AmountFormatPanel on the other path, with the translator and
		// the form holder in place of the session and the number model, and a static border helper
		// of its own.
		final FormatPanel panel = new FormatPanel(this.document, formSettings.getFormHolder());
		FormatPanel.applyTitledBorder(panel);

		return panel;
	}

	/**
	 * 流通終端設定チェックボックスを生成します。
	 */
	private JCheckBox createFlowEndCheckBoxForSpec() {

		final JCheckBox checkBox = new JCheckBox();
		CaptionBinder.bindButton(this.captions, checkBox, "title.is.flow.end.and.bal.net.writable");
		ActionBinder.bindCheckBox(formSettings, checkBox, formSettings.getSelectionState());

		return checkBox;
	}

	/**
	 * 局所マスク式パネルを生成します。
	 * @return 局所マスク式パネル
	 */
	private JPanel createLocalMaskPanelForSpec() {

		final JTextArea szTextArea = new JTextArea();
		szTextArea.setColumns(50);
		szTextArea.setRows(10);
		final JScrollPane scrollPane = new JScrollPane(szTextArea);

		// The text area is bound to the form settings' text value; the scroll pane only wraps it
		// for display.
		ActionBinder.bindTextArea(formSettings, szTextArea, formSettings.getTextValue());

		final JPanel panel = new JPanel(new BorderLayout());
		panel.add(scrollPane, BorderLayout.CENTER);

		final TitledBorder border = new TitledBorder("");
		CaptionBinder.bindBorder(this.captions, border, "title.local.mask.expression");
		panel.setBorder(border);

		return panel;
	}

	/**
	 * 反映オプションパネルを生成します。
	 * @return 反映オプションパネル
	 */
	private JPanel createReflectionPanelForSpec() {

		final JPanel panel = new JPanel();

		final JSpinner reflectionSpinner = createReflectionCountSpinnerForSpec();
		final JLabel reflectionLabel = CaptionBinder.createLabel(reflectionSpinner, this.captions, "title.max.reflection.count");

		FormLayouts.layoutGrid(
				panel,
				new double[] { 0, 0, 1 },
				new double[] { 0, 0, 0, 1 },
				new Component[][] { //
						{ createIterativeCheckBoxForSpec(), null, Box.createHorizontalGlue() }, { Box.createVerticalStrut(5), Box.createVerticalStrut(5) }, //
						{ reflectionLabel, reflectionSpinner, Box.createHorizontalGlue() }, { Box.createVerticalGlue(), Box.createVerticalGlue(), Box.createVerticalGlue() }//
				});
		// The padding of 10, 10, 5, 5 matches createReflectionPanel, so both paths produce the
		// same spacing.
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 5));

		return panel;
	}

	/**
	 * 最大反映回数スピンボックスを生成します。
	 * @return 最大反映回数スピンボックス
	 */
	private JSpinner createReflectionCountSpinnerForSpec() {

		final JSpinner spinner = new JSpinner();
		spinner.setPreferredSize(new Dimension(100, 20));
		ActionBinder.bindSpinner(formSettings, spinner, formSettings.getVisibilityState());

		return spinner;
	}

	/**
	 * 反復反映チェックボックスを生成します。
	 * @return 反復反映チェックボックス
	 */
	private JCheckBox createIterativeCheckBoxForSpec() {

		final JCheckBox checkBox = new JCheckBox();
		CaptionBinder.bindButton(this.captions, checkBox, "title.is.iterative.reflection.enabled");
		ActionBinder.bindCheckBox(formSettings, checkBox, formSettings.getEnabledState());

		return checkBox;
	}

	/**
	 * 有効桁数パネルを生成します。
	 * @return 有効桁数パネル
	 */
	private JPanel createDigitsPanelForSpec() {

		final JPanel panel = new JPanel();

		final JSpinner digitsSpinner = createDigitsSpinnerForSpec();
		final JLabel digitsLabel = CaptionBinder.createLabel(digitsSpinner, this.captions, "title.significant.digit.places");

		// The grid shape matches createAllocationPanel: check box, 5 pixel strut, label and
		// spinner, then glue rows and columns that take the spare space.
		FormLayouts.layoutGrid(
				panel,
				new double[] { 0, 0, 1 },
				new double[] { 0, 0, 0, 1 },
				new Component[][] { //
						{ createPeriodicalCheckBoxForSpec(), null, Box.createHorizontalGlue() }, { Box.createVerticalStrut(5), Box.createVerticalStrut(5) }, //
						{ digitsLabel, digitsSpinner, Box.createHorizontalGlue() }, { Box.createVerticalGlue(), Box.createVerticalGlue(), Box.createVerticalGlue() }//
				});

		final TitledBorder border = new TitledBorder("");
		CaptionBinder.bindBorder(this.captions, border, "title.periodical.allocation");
		// The titled border sits outside a 5 pixel empty border, like the data source section on
		// this path.
		panel.setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createEmptyBorder(5, 5, 5, 5)));

		return panel;
	}

	/**
	 * 期間配分チェックボックスを生成します。
	 * @return 期間配分チェックボックス
	 */
	private JCheckBox createPeriodicalCheckBoxForSpec() {

		final JCheckBox checkBox = new JCheckBox();
		CaptionBinder.bindButton(this.captions, checkBox, "title.is.periodical.allocation.enabled");
		ActionBinder.bindCheckBox(formSettings, checkBox, formSettings.getEditState());

		return checkBox;
	}

	/**
	 * 有効桁数スピンボックスを生成します。
	 * @return 有効桁数スピンボックス
	 */
	private JSpinner createDigitsSpinnerForSpec() {

		final JSpinner spinner = new JSpinner();
		spinner.setPreferredSize(new Dimension(100, 20));
		ActionBinder.bindSpinner(formSettings, spinner, formSettings.getReloadTrigger());

		return spinner;
	}

}
