/*
 * Builds the default settings editor: a title label above a three-tab pane for value criteria,
 * local mask and reflection options. Each control created here is bound through ActionBinder to a
 * property of a single FormViewModel, and each visible text is bound to a caption key through
 * CaptionBinder. Construction stores its inputs and then builds every component once, and the
 * create methods read those stored fields. The selected tab is tracked in the ValueHolder the
 * caller passes in.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.swing.common.CriteriaPanel;
import com.misalia.app.uimodel.documentform.FormViewModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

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
import javax.swing.border.TitledBorder;

/**
 * 既定設定パネルです。
 */
public final class DefaultSettingsPanel extends JPanel {

	/**
	 * ウィンドウオブジェクト
	 */
	private final JFrame frame;

	/**
	 * ロケール依存の設定項目
	 */
	private final LocaleContext settings;

	/**
	 * 翻訳処理
	 */
	private final Translator document;

	/**
	 * フォーム設定モデル
	 */
	private final FormViewModel formSettings;

	/**
	 * 選択中のタブ
	 */
	private final ValueHolder<SettingsTab> selection;

	/**
	 * キャプション
	 */
	private final CaptionBundle captions;

	/**
	 * コンストラクタ
	 * @param frame ウィンドウオブジェクト
	 * @param settings ロケール依存の設定項目
	 * @param document 翻訳処理
	 * @param formSettings フォーム設定モデル
	 * @param selection 選択中のタブ
	 */
	public DefaultSettingsPanel(final JFrame frame, final LocaleContext settings, final Translator document, final FormViewModel formSettings, final ValueHolder<SettingsTab> selection) {
		// BorderLayout lets buildLayout put the title in NORTH and the tab pane in CENTER.
		super(new BorderLayout());

		this.frame = frame;
		this.settings = settings;
		this.document = document;
		this.formSettings = formSettings;
		this.selection = selection;
		// One bundle serves every label, border, check box and tab title binding in this panel.
		this.captions = CaptionBundles.forClass(Captions.class);

		// Must run last, because the create methods read formSettings, captions and the other
		// fields set above.
		buildLayout();
	}

	/**
	 * レイアウトを構築します。
	 */
	private void buildLayout() {

		final JLabel titleLabel = new JLabel();
		titleLabel.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
		CaptionBinder.bindLabel(this.captions, titleLabel, "panel.title.default.settings");
		this.add(titleLabel, BorderLayout.NORTH);

		this.add(createTabs(), BorderLayout.CENTER);
	}

	/**
	 * タブカード一式を生成します。
	 * @return タブカード一式のパネル
	 */
	private JPanel createTabs() {

		final JPanel panel = new JPanel(new BorderLayout());

		final JTabbedPane tabPane = new JTabbedPane(JTabbedPane.TOP);
		panel.add(tabPane, BorderLayout.CENTER);

		// The key strings are only placeholder titles until bindTabTitles below binds captions.
		// Both arrays below list the tabs in this same order, so adding, removing or reordering a
		// tab means updating both arrays as well.
		tabPane.addTab("panel.title.value.criteria", createCriteriaPanel());
		tabPane.addTab("panel.title.local.mask", createLocalMaskPanel());
		tabPane.addTab("panel.title.reflection.options", createReflectionPanel());

		CaptionBinder.bindTabTitles(this.captions, tabPane, new String[] { "panel.title.value.criteria", "panel.title.local.mask", "panel.title.reflection.options" });

		// Ties tab selection to the holder passed to the constructor, mapping each tab to the
		// SettingsTab value at the same position.
		SettingsTab.bindTabSelection(tabPane, new SettingsTab[] { SettingsTab.VALUE_CRITERIA, SettingsTab.LOCAL_MASK, SettingsTab.REFLECTION_OPTIONS }, 0, this.selection);

		return panel;
	}

	/**
	 * 値選択基準パネルを生成します。
	 * @return 値選択基準パネル
	 */
	private JPanel createCriteriaPanel() {

		final JPanel panel = new JPanel();

		// The grid has four rows of three cells. The data source panel sits alone in the top cell
		// of the first column. The options panel, digits panel and flow-end check box stack down
		// the second column, and glue fills the third column and the last row. The two weight
		// arrays have one entry per column (3) and one per row (4), so changing the grid means
		// changing their lengths too.
		FormLayouts.layoutGrid(
				panel,
				new double[] { 0, 0, 1 },
				new double[] { 0, 0, 0, 1 },
				new Component[][] { //
						{ createDataSourcePanel(), createOptionsPanel(), Box.createVerticalGlue() }, { null, createDigitsPanel(), Box.createVerticalGlue() }, //
						{ null, createFlowEndCheckBox(), Box.createVerticalGlue() }, { null, Box.createVerticalGlue(), Box.createVerticalGlue() }//
				});

		return panel;
	}

	/**
	 * データソースパネルを生成します。
	 */
	private JPanel createDataSourcePanel() {

		// The criteria panel edits the list model taken from formSettings, not the form holder
		// used by the options panel.
		final JPanel panel = new CriteriaPanel(this.frame, this.settings, this.document, formSettings.getListModel());

		// The border starts with empty text; bindBorder fills in the captioned title.
		final TitledBorder border = new TitledBorder("");
		CaptionBinder.bindBorder(this.captions, border, "title.data.source");

		// The titled border is on the outside, with 5 pixels of padding inside it on every side.
		panel.setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createEmptyBorder(5, 5, 5, 5)));

		return panel;
	}

	/**
	 * 書式設定パネルを生成します。
	 */
	private JPanel createOptionsPanel() {

		final FormatPanel panel = new FormatPanel(this.document, formSettings.getFormHolder());
		// The format panel gets its titled border from a FormatPanel helper rather than building
		// one here like the other sub-panels.
		FormatPanel.applyTitledBorder(panel);

		return panel;
	}

	/**
	 * 流通終端設定チェックボックスを生成します。
	 */
	private JCheckBox createFlowEndCheckBox() {

		final JCheckBox checkBox = new JCheckBox();
		CaptionBinder.bindButton(this.captions, checkBox, "title.is.flow.end.and.bal.net.writable");
		// Each check box and spinner in this panel is bound to a different property of
		// formSettings; this one uses getSelectionState.
		ActionBinder.bindCheckBox(formSettings, checkBox, formSettings.getSelectionState());

		return checkBox;
	}

	/**
	 * 局所マスク式パネルを生成します。
	 * @return 局所マスク式パネル
	 */
	private JPanel createLocalMaskPanel() {

		final JTextArea szTextArea = new JTextArea();
		// 50 columns by 10 rows sets the text area's preferred size inside the scroll pane.
		szTextArea.setColumns(50);
		szTextArea.setRows(10);
		final JScrollPane scrollPane = new JScrollPane(szTextArea);

		// The text area content is bound to the model's getTextValue property.
		ActionBinder.bindTextArea(formSettings, szTextArea, formSettings.getTextValue());

		final JPanel panel = new JPanel(new BorderLayout());
		panel.add(scrollPane, BorderLayout.CENTER);

		final TitledBorder border = new TitledBorder("");
		CaptionBinder.bindBorder(this.captions, border, "title.local.mask.expression");
		// Unlike the data source and digits panels, this titled border has no inner padding.
		panel.setBorder(border);

		return panel;
	}

	/**
	 * 反映オプションパネルを生成します。
	 * @return 反映オプションパネル
	 */
	private JPanel createReflectionPanel() {

		final JPanel panel = new JPanel();

		final JSpinner reflectionSpinner = createReflectionCountSpinner();
		// The label is created for the spinner, so the caption and control are linked.
		final JLabel reflectionLabel = CaptionBinder.createLabel(reflectionSpinner, this.captions, "title.max.reflection.count");

		// Same grid shape as the digits panel: a check box on its own row, a row of two 5-pixel
		// struts with no third cell, then the label, spinner and horizontal glue, and finally a
		// row of vertical glue that takes the rest.
		FormLayouts.layoutGrid(
				panel,
				new double[] { 0, 0, 1 },
				new double[] { 0, 0, 0, 1 },
				new Component[][] { //
						{ createIterativeCheckBox(), null, Box.createHorizontalGlue() }, { Box.createVerticalStrut(5), Box.createVerticalStrut(5) }, //
						{ reflectionLabel, reflectionSpinner, Box.createHorizontalGlue() }, { Box.createVerticalGlue(), Box.createVerticalGlue(), Box.createVerticalGlue() }//
				});
		// Empty border insets are top 10, left 10, bottom 5, right 5.
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 5));

		return panel;
	}

	/**
	 * 最大反映回数スピンボックスを生成します。
	 * @return 最大反映回数スピンボックス
	 */
	private JSpinner createReflectionCountSpinner() {

		final JSpinner spinner = new JSpinner();
		// A fixed preferred size of 100 by 20 keeps the spinner's size independent of its current
		// value.
		spinner.setPreferredSize(new Dimension(100, 20));
		// Spinner value is bound to getVisibilityState.
		ActionBinder.bindSpinner(formSettings, spinner, formSettings.getVisibilityState());

		return spinner;
	}

	/**
	 * 反復反映チェックボックスを生成します。
	 * @return 反復反映チェックボックス
	 */
	private JCheckBox createIterativeCheckBox() {

		final JCheckBox checkBox = new JCheckBox();
		CaptionBinder.bindButton(this.captions, checkBox, "title.is.iterative.reflection.enabled");
		// Check box is bound to getEnabledState.
		ActionBinder.bindCheckBox(formSettings, checkBox, formSettings.getEnabledState());

		return checkBox;
	}

	/**
	 * 有効桁数パネルを生成します。
	 * @return 有効桁数パネル
	 */
	private JPanel createDigitsPanel() {

		final JPanel panel = new JPanel();

		final JSpinner digitsSpinner = createDigitsSpinner();
		// Links the captioned label to the digits spinner.
		final JLabel digitsLabel = CaptionBinder.createLabel(digitsSpinner, this.captions, "title.significant.digit.places");

		// The layout matches createReflectionPanel, but here a titled, padded border is added
		// below.
		FormLayouts.layoutGrid(
				panel,
				new double[] { 0, 0, 1 },
				new double[] { 0, 0, 0, 1 },
				new Component[][] { //
						{ createPeriodicalCheckBox(), null, Box.createHorizontalGlue() }, { Box.createVerticalStrut(5), Box.createVerticalStrut(5) }, //
						{ digitsLabel, digitsSpinner, Box.createHorizontalGlue() }, { Box.createVerticalGlue(), Box.createVerticalGlue(), Box.createVerticalGlue() }//
				});

		final TitledBorder border = new TitledBorder("");
		CaptionBinder.bindBorder(this.captions, border, "title.periodical.allocation");
		panel.setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createEmptyBorder(5, 5, 5, 5)));

		return panel;
	}

	/**
	 * 期間配分チェックボックスを生成します。
	 * @return 期間配分チェックボックス
	 */
	private JCheckBox createPeriodicalCheckBox() {

		final JCheckBox checkBox = new JCheckBox();
		CaptionBinder.bindButton(this.captions, checkBox, "title.is.periodical.allocation.enabled");
		// Check box is bound to getEditState.
		ActionBinder.bindCheckBox(formSettings, checkBox, formSettings.getEditState());

		return checkBox;
	}

	/**
	 * 有効桁数スピンボックスを生成します。
	 * @return 有効桁数スピンボックス
	 */
	private JSpinner createDigitsSpinner() {

		final JSpinner spinner = new JSpinner();
		spinner.setPreferredSize(new Dimension(100, 20));
		// Spinner value is bound to getReloadTrigger.
		ActionBinder.bindSpinner(formSettings, spinner, formSettings.getReloadTrigger());

		return spinner;
	}
}
