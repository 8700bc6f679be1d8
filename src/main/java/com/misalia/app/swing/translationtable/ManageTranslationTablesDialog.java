/*
 * Builds the dialog for managing translation tables. A header lets the user pick a table, see
 * whether it is customizable and customized, create or delete a custom table, and choose between
 * the default and custom table. Below the header sits a two-column label-pattern table with
 * clipboard buttons. The constructor stores the frame, context, Captions bundle, provider and
 * model, and creates the two text binders and the two save actions. Only then does it call
 * initialize, which lays everything out, adds Save and Save&Close to the action bar and sizes the
 * window. The controls read and change state through bindings to ManageTranslationTablesModel and
 * its actions.
 */
package com.misalia.app.swing.translationtable;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.widget.ToolbarButton;
import com.misalia.app.common.mlgadgets.ActionBar;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.TableBuilder;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.common.ui.support.ItemRenderer;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.translationtable.ManageTranslationTablesModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/** 変換テーブルの管理ダイアログ */
public final class ManageTranslationTablesDialog extends BaseDialog {
	// クラス定義
	/** エクスポートアイコン */
	private static final Icon exportIcon = new FlatSVGIcon(ManageTranslationTablesDialog.class.getClassLoader().getResource("icons/export.svg")).derive(16, 16);
	/** インポートアイコン */
	private static final Icon importIcon = new FlatSVGIcon(ManageTranslationTablesDialog.class.getClassLoader().getResource("icons/import.svg")).derive(16, 16);
	// デザインとしてのメンバ
	/** 親フレーム */
	private final JFrame frame;
	/** コンテキスト */
	private final AppContext resourceProvider;
	/** 文字列ローカライザー */
	final CaptionBundle localizer;
	/** 変換ハンドラ提供 */
	private final PointOfView tableProvider;
	/** モデル */
	final ManageTranslationTablesModel model;
	/** カスタム表作成可否フィールドのロジック */
	private final CustomizabilityText customizabilityBinder;
	/** カスタム表作成状態フィールドのロジック */
	private final CustomizationStateText customizationBinder;
	/** 保存アクション */
	private final SaveAction saveAction;
	/** 保存して閉じるアクション */
	private final SaveAndCloseAction saveAndCloseAction;
	/**
	 * コンストラクタ
	 * @param owner 呼び出し元
	 * @param model 変換テーブルの管理モデル
	 * @param resourceProvider Context
	 * @param tableProvider 変換ハンドラ提供
	 */
	public ManageTranslationTablesDialog(JFrame owner, ManageTranslationTablesModel model, AppContext resourceProvider, PointOfView tableProvider) {
		// The owner frame is passed up and also kept in frame, which createLabelPatternPanel hands
		// to TableBuilder.
		super(owner, true, model, resourceProvider);
		// owner的なメンバ
		this.frame = owner;
		this.resourceProvider = resourceProvider;
		// A new Captions bundle is built from the context. Every caption in this dialog, including
		// the action bar labels, is looked up through it.
		this.localizer = new CaptionBundle(Captions.class, resourceProvider);
		this.tableProvider = tableProvider;
		// 自分的なメンバ
		this.model = model;
		// ロジックモデル作成
		this.customizabilityBinder = new CustomizabilityText(this);
		// Both binders receive the dialog while it is still being constructed, after model and
		// localizer have been set.
		this.customizationBinder = new CustomizationStateText(this);
		// アクション定義
		this.saveAction = new SaveAction(this);
		// SaveAction and SaveAndCloseAction read owner.model in their constructors, so model must
		// be assigned before these lines run.
		this.saveAndCloseAction = new SaveAndCloseAction(this);
		// initialize runs last because it reads every field set above.
		initialize();
	}
	/** 画面を構築する
	 */
	private void initialize() {
		// 0. タイトルを設定
		CaptionBinder.setCaption(localizer, this, Captions.DIALOG_MANAGE_TRANSLATION_TABLES);
		// 1. パネルを設定
		JPanel basePanel = new JPanel(new BorderLayout());
		basePanel.add(createHeaderPanel(), BorderLayout.NORTH);
		// In BorderLayout the header keeps its preferred height in NORTH, and the pattern table in
		// CENTER takes the remaining space when the dialog is resized.
		basePanel.add(createLabelPatternPanel(), BorderLayout.CENTER);
		getContentPane().add(basePanel, BorderLayout.CENTER);
		// 2. ボタンパネルを設定
		getActionBar().addAction(localizer, Captions.BUTTON_SAVE, saveAction, ActionBar.DEFAULT);
		getActionBar().addAction(localizer, Captions.BUTTON_SAVE_AND_CLOSE, saveAndCloseAction);
		getActionBar().installOn(this);
		// 3. サイズを決定する
		pack();
		// pack first sets the dialog to its preferred size, and sizeToScreen is then applied to
		// that result.
		ComponentDecorator.sizeToScreen(this, 0.25, 0.2);
	}
	/** 変換テーブルの選択とカスタム表の操作を行うヘッダパネルを作成する
	 * @return ヘッダパネル
	 */
	private JPanel createHeaderPanel() {
		// 1. 変換テーブルの選択リスト
		JComboBox tableCombo = new JComboBox<>();
		// The combo's items are drawn by an ItemRenderer over tableProvider, while the selected
		// item follows the model's table selection through the binding below.
		tableCombo.setRenderer(new ItemRenderer(tableProvider));
		ComponentBinder.bind(this.model, tableCombo, this.model.getTableSelection());
		// 1-1. 選択リストのラベル
		JLabel l1 = CaptionBinder.createLabel(tableCombo, localizer, Captions.TITLE_TRANSLATION_TABLE);
		// 2. カスタム表作成可否の表示フィールド
		JTextField customizabilityField = new JTextField();
		customizabilityField.setColumns(8);
		// The field's text comes from customizabilityBinder rather than being set here.
		ComponentBinder.bind(this.model, customizabilityField, this.customizabilityBinder);
		// The compound border keeps the field's existing border and adds padding inside it: 2
		// pixels at top and bottom, 5 at left and right.
		customizabilityField.setBorder(BorderFactory.createCompoundBorder(
				customizabilityField.getBorder(),
				BorderFactory.createEmptyBorder(2, 5, 2, 5)
				));
		JLabel l2 = CaptionBinder.createLabel(customizabilityField, localizer, Captions.TITLE_CUSTOMIZABILITY);
		// 2-1. カスタム表作成状態の表示フィールド
		JTextField customizationField = new JTextField();
		customizationField.setColumns(8);
		ComponentBinder.bind(this.model, customizationField, this.customizationBinder);
		// Unlike the field above, setBorder here replaces the field's border with padding alone,
		// so this field has no text-field frame of its own.
		customizationField.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
		// 3-1. カスタム表作成ボタン
		JButton createCustomTableButton = new JButton();
		// The button is bound to the model's create action, and its caption is set separately by
		// key.
		ComponentBinder.bind(this.model, createCustomTableButton, this.model.getCreateCustomTableAction());
		CaptionBinder.setCaption(localizer, createCustomTableButton, Captions.BUTTON_CREATE_CUSTOM_TABLE);
		// 3-2. カスタム表削除ボタン
		JButton deleteCustomTableButton = new JButton();
		ComponentBinder.bind(this.model, deleteCustomTableButton, this.model.getDeleteCustomTableAction());
		CaptionBinder.setCaption(localizer, deleteCustomTableButton, Captions.BUTTON_DELETE_CUSTOM_TABLE);
		// 5. 行のラベル
		JLabel l5 = new JLabel();
		CaptionBinder.setCaption(localizer, l5, Captions.FIELD_CAPTION_TABLE);
		// 6. デフォルト表ボタン
		JRadioButton defaultTableButton = new JRadioButton();
		CaptionBinder.setCaption(localizer, defaultTableButton, Captions.BUTTON_DEFAULT_TABLE);
		// Each radio button is bound to its own model selection. No ButtonGroup is created here,
		// so the button shown as selected is decided by those bindings.
		ComponentBinder.bind(this.model, defaultTableButton, this.model.getDefaultTableSelection());
		// 6-1. カスタム表ボタン
		JRadioButton customTableButton = new JRadioButton();
		CaptionBinder.setCaption(localizer, customTableButton, Captions.BUTTON_CUSTOM_TABLE);
		ComponentBinder.bind(this.model, customTableButton, this.model.getCustomTableSelection());
		// 7. Panelの作成
		JPanel headerPanel = new JPanel();
		// The six column weights, four row weights and the 4-by-6 component grid must agree in
		// size. Both weight arrays sum to 1.0, with the fourth column (0.8) and the last row (0.8)
		// carrying the largest weight. The second row holds only 20-pixel struts as vertical
		// spacing.
		ComponentDecorator.layoutGrid(headerPanel, new double[] { 0.0, 0.1, 0.1, 0.8, 0.0, 0.0 },
				new double[] { 0.0, 0.2, 0.0, 0.8 },
				new Component[][] {
						{ l1, tableCombo, null, null, Box.createHorizontalBox(), null },
						{ Box.createVerticalStrut(20), Box.createVerticalStrut(20), null, null, null, null},
						{ l2, customizabilityField, customizationField, Box.createHorizontalBox(), createCustomTableButton, deleteCustomTableButton },
						{ l5, defaultTableButton, customTableButton, Box.createHorizontalBox(), Box.createHorizontalBox(), Box.createHorizontalBox() } });
		headerPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return headerPanel;
	}
	/** ラベルパターンを入力するパネルを作成する
	 * @return ラベルパターンのパネル
	 */
	private JPanel createLabelPatternPanel() {
		// 1. パターンのテーブル
		List<ToolbarButton> buttons = new ArrayList<>();
		// This uses the same toolbar list as the editor panel: two null entries, then copy and
		// paste buttons bound to the model's clipboard actions.
		buttons.add(null);
		buttons.add(null);
		buttons.add(new ToolbarButton(localizer, Captions.BUTTON_TO_CLIPBOARD, exportIcon, 2, model.getCopyToClipboardAction()));
		buttons.add(new ToolbarButton(localizer, Captions.BUTTON_FM_CLIPBOARD, importIcon, 2, model.getPasteFromClipboardAction()));
		TableBuilder patternPanel = TableBuilder.create(frame, model, model.getPatternTableModel(), buttons, resourceProvider);
		// One renderer over tableProvider serves both columns.
		ColumnRenderer editor = new ColumnRenderer(tableProvider, true);
		// The column identifiers given here must match the width map keys below.
		patternPanel.addColumn("Pre Label Pattern",
				localizer, Captions.TABLE_HEADER_PRE_LABEL_PATTERN, editor, null);
		patternPanel.addColumn("Post Label Pattern",
				localizer, Captions.TABLE_HEADER_POST_LABEL_PATTERN, editor, null);
		Map<String, Integer> widthMap = new HashMap<>();
		// Both columns get the same width value.
		widthMap.put("Pre Label Pattern", 1);
		widthMap.put("Post Label Pattern", 1);
		patternPanel.setColumnWidths(widthMap);
		patternPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return patternPanel;
	}

}
