/*
 * Builds the translation-table editor panel, which shows one tab chosen by model.isDesign().
 * Design mode gets a basic-information tab with the member toolbar and a customizable check box;
 * any other mode gets a translation-rules tab with a two-column pattern table and clipboard
 * buttons. The constructor hands the title key, action options and providers to BaseEditorPanel,
 * keeps the model and a Captions bundle, then builds the panel. createContent returns the tab
 * panel. Controls are tied to model properties and actions through ComponentBinder or
 * TableBuilder, and CaptionBinder attaches their captions by key from the localizer.
 */
package com.misalia.app.swing.translationtable;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.widget.ToolbarButton;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.mlgadgets.MemberToolbarFactory;
import com.misalia.app.common.mlgadgets.TableBuilder;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.common.binding.ActionOptions;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.swing.common.BaseEditorPanel;
import com.misalia.app.swing.common.Refreshable;
import com.misalia.app.uimodel.translationtable.TranslationTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/** 変換テーブルの設計／維持管理パネル */
public class TranslationTablePanel extends BaseEditorPanel {
	// クラス定義
	/** エクスポートアイコン */
	private final static Icon exportIcon = new FlatSVGIcon(TranslationTablePanel.class.getClassLoader().getResource("icons/export.svg")).derive(16, 16);
	/** インポートアイコン */
	private final static Icon importIcon = new FlatSVGIcon(TranslationTablePanel.class.getClassLoader().getResource("icons/import.svg")).derive(16, 16);
	// 登録的なもの
	/** 文字列ローカライザー */
	private final CaptionBundle localizer;
	/** モデル */
	private TranslationTableModel model;
	/** コンストラクタ
	 * @param context 親フレーム
	 * @param model 設定モデル
	 * @param titleComponent タイトル
	 * @param globalContext 言語情報
	 * @param tableProvider 変換テーブル提供
	 * @param refreshable 再表示能
	 */
	public TranslationTablePanel(JFrame context, TranslationTableModel model, DialogTitle titleComponent, AppContext globalContext, PointOfView tableProvider, Refreshable refreshable) {
		// The title key passed up uses the same isDesign() test that later chooses the single tab,
		// so the title names the mode whose tab is shown.
		super(context, model, titleComponent, globalContext, Captions.class,
				model.isDesign() ? Captions.PANEL_TITLE_TRANSLATION_TABLE_DESIGN : Captions.PANEL_TITLE_TRANSLATION_TABLE_MAINTENANCE,
				new ActionOptions(model.getTableInfo(), globalContext),
				tableProvider, refreshable);
		this.model = model;
		// model and localizer are assigned before buildPanel, since createTabPanel and its helpers
		// read both fields.
		this.localizer = globalContext.getBundle(Captions.class);
		new ActionOptions(model.getTableInfo(), globalContext);
		// 3. パネル構築
		buildPanel();
	}
	/** 内容パネルを作成する
	 * @return 内容部のパネル
	 */
	@Override
	protected JComponent createContent() { return createTabPanel(); }
	/** タブを含むパネルを作成する
	 * @return 設定部のパネル
	 */
	protected JPanel createTabPanel() {
		JPanel dataTypePanel = new JPanel(new BorderLayout());
		// 1. タブパネルを作成する
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		dataTypePanel.add(tabbedPane, BorderLayout.CENTER);
		// 2. タブごとに作成したタイトルを設定する
		List<String> tabNames = new ArrayList<>();
		// Only one tab is added: design mode gets basic information, and any other mode gets
		// translation rules.
		if (model.isDesign()) {	// 設計か維持管理か
			// The tab is titled with the raw key at first; setTabCaptions below replaces it with
			// the localized text.
			tabbedPane.addTab(Captions.PANEL_TITLE_BASIC_INFO, createBasicInfoPanel());
			tabNames.add(Captions.PANEL_TITLE_BASIC_INFO);
		} else {
			tabbedPane.addTab(Captions.PANEL_TITLE_TRANSLATION_RULES, createTranslationRulesPanel());
			tabNames.add(Captions.PANEL_TITLE_TRANSLATION_RULES);
		}
		// 3. タブ表示を文字列変換する
		CaptionBinder.setTabCaptions(localizer, tabbedPane, tabNames.toArray(new String[tabNames.size()]));
		return dataTypePanel;
	}
	/** 基本情報を設定させるパネルを作成する
	 */
	private JPanel createBasicInfoPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		// 1. ツールバー
		JPanel toolbarPanel = MemberToolbarFactory.create(getContext(), model, model.getTableInfo());
		// 2. 間隔
		Component verticalStrut = Box.createVerticalStrut(10);
		// 3.1. チェックボタン
		JCheckBox checkBox = new JCheckBox();
		CaptionBinder.setCaption(localizer, checkBox, Captions.TITLE_CUSTOMIZABLE);
		// The check box state is tied to the model's customizable property through this binding
		// rather than set here.
		ComponentBinder.bind(model, checkBox, this.model.getCustomizable());
		checkBox.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		// 4. 縦方向スペーサ
		Component verticalGlue = Box.createVerticalGlue();
		// 5. 配置
		ComponentDecorator.layoutVertical(panel, new Component[] { toolbarPanel, verticalStrut, checkBox, verticalGlue }, verticalGlue);
		return panel;
	}
	/** 変換ルールを設定させるパネルを作成する
	 */
	private JPanel createTranslationRulesPanel() {
		List<ToolbarButton> buttons = new ArrayList<>();
		// Two null entries come before the clipboard buttons, and the list is passed to
		// TableBuilder unchanged.
		buttons.add(null);
		buttons.add(null);
		// Each clipboard button runs the model's copy or paste action, and its label is looked up
		// by key in the localizer.
		buttons.add(new ToolbarButton(localizer, Captions.BUTTON_TO_CLIPBOARD, exportIcon, 2, model.getCopyToClipboardAction()));
		buttons.add(new ToolbarButton(localizer, Captions.BUTTON_FM_CLIPBOARD, importIcon, 2, model.getPasteFromClipboardAction()));
		TableBuilder tablePanel =
				TableBuilder.create(getFrame(), model, model.getPatternTableModel(),
						buttons, getContext());
		// One renderer, built from getState(), serves both columns.
		ColumnRenderer editor = new ColumnRenderer(getState(), true);
		// The first argument is the column identifier; the width map below must use exactly the
		// same strings.
		tablePanel.addColumn("Pre Label Pattern", localizer, Captions.TABLE_HEADER_PRE_LABEL_PATTERN, editor, null);
		tablePanel.addColumn("Post Label Pattern", localizer, Captions.TABLE_HEADER_POST_LABEL_PATTERN, editor, null);
		Map<String, Integer> widthMap = new HashMap<>();
		// Both columns get the same width value. Entries are keyed by column identifier, so a
		// misspelled key would not match its column.
		widthMap.put("Pre Label Pattern", 1);
		widthMap.put("Post Label Pattern", 1);
		tablePanel.setColumnWidths(widthMap);
		tablePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return tablePanel;
	}
}
