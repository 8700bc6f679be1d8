/*
 * Dialog for editing a form design. It holds the frame, locale settings, spec editor model,
 * translator and caption bundle that its action classes and DesignSplitPanel read through
 * package-private fields. Construction builds the UI once: a title kept in step with caption
 * changes, a cut/copy/paste toolbar on top, the split settings panel in the centre, and a button
 * bar with preview, validate and exit buttons, with confirm as the default action. Closing the
 * window runs the confirm action, which hides the dialog only when the settings pass validation;
 * callers read the outcome through isConfirmed.
 */
package com.misalia.app.swing.docdesign;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.action.ActionButtonAdapter;
import com.misalia.app.common.dimension.expression.ExpressionSettings;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.HorizontalLayoutSpec;
import com.misalia.app.swing.common.EditActionFactory;
import com.misalia.app.uimodel.documentform.SpecEditorModel;
import com.misalia.basis.kernel.form.FormSpec;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;
import com.misalia.framework.ui.command.Command;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JFrame;

/**
 * 描画定義ダイアログ
 * @param <T> 帳票を抽象化した種類
 */
public class DesignDialog<T extends FormSpec> extends BaseDialog {
	/**
	 * 検証ボタンアイコン
	 */
	private static final Icon CHECK_ICON = new FlatSVGIcon(DesignDialog.class.getClassLoader().getResource("icons/check.svg")).derive(16, 16);

	/**
	 * 印刷プレビューボタンアイコン
	 */
	private static final Icon PREVIEW_ICON = new FlatSVGIcon(DesignDialog.class.getClassLoader().getResource("icons/preview.svg")).derive(16, 16);

	/**
	 * 復帰ボタンアイコン
	 */
	private static final Icon RETURN_ICON = new FlatSVGIcon(DesignDialog.class.getClassLoader().getResource("icons/return.svg")).derive(16, 16);

	/**
	 * フレーム
	 */
	final JFrame frame;

	/**
	 * 設定
	 */
	final LocaleContext settings;

	/**
	 * 対象の帳票設定モデル
	 */
	final SpecEditorModel formModel;

	/**
	 * 翻訳処理
	 */
	final Translator context;

	/**
	 * 式処理設定
	 */
	private final ExpressionSettings expressionConfig;

	/**
	 * キャプション
	 */
	final CaptionBundle captions;

	/**
	 * 設定パネル
	 */
	DesignSplitPanel settingsPanel;

	/**
	 * 印刷プレビューアクション
	 */
	private final Command previewAction = new ActionButtonAdapter(this, new PreviewAction(this));

	/**
	 * 検証アクション
	 */
	private final Command validateAction = new ActionButtonAdapter(this, new ValidateAction(this));

	/**
	 * 復帰アクション
	 */
	private final CancelAction cancelAction = new CancelAction(this);

	/**
	 * 確定アクション
	 */
	final ConfirmAction confirmAction = new ConfirmAction(this);

	/**
	 * コンストラクタ
	 * @param frame フレーム
	 * @param settings 設定
	 * @param formModel 対象の帳票設定モデル
	 * @param context 翻訳処理
	 * @param expressionConfig 式処理設定
	 */
	public DesignDialog(final JFrame frame, final LocaleContext settings, final SpecEditorModel formModel, final Translator context,
			final ExpressionSettings expressionConfig) {
		super(frame, true, formModel, settings);

		// The action fields were already created with this dialog as owner during field
		// initialisation. They read these fields only when performed, so every field must be set
		// before buildUi and before any action runs.
		this.frame = frame;
		this.settings = settings;
		this.formModel = formModel;
		this.context = context;
		this.expressionConfig = expressionConfig;
		this.captions = CaptionBundles.forClass(Captions.class);

		// Runs after all fields are assigned, because DesignSplitPanel and the title updater read
		// them.
		buildUi();
	}

	/**
	 * UI を構築します。
	 */
	private void buildUi() {

		// フレームキャプションの関連付け
		final DialogTitleUpdater titleUpdater = new DialogTitleUpdater(this, this.captions, "dialog.title.form.design", this.formModel.getDocument().getFormKind(),
				this.settings);
		// DialogTitleUpdater sets the title as caption text, then " - ", then the name it
		// receives. For example, caption text T and name N give "T - N". Registering it as a
		// listener refreshes the title when captions change.
		this.captions.getCaptionListeners().addListener(titleUpdater);

		// 設定値パネル
		this.settingsPanel = new DesignSplitPanel(this.frame, this, this.formModel, this.settings, this.context, this.expressionConfig);
		// The inner createEmptyBorder() has zero insets, so the net effect is a 5-pixel margin on
		// every side.
		this.settingsPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createEmptyBorder()));

		// ツールバー
		final EditActionFactory factory = new EditActionFactory(this.settings);
		final Component tlbMain = factory.createCutCopyPasteToolBar();

		this.getContentPane().add(tlbMain, BorderLayout.NORTH);

		// Each add call returns the created button, whose icon is then set to the matching 16 by
		// 16 SVG icon. Preview is placed to the right; validate is added as a secondary button.
		getButtonBar().addButton(this.captions, "button.preview", this.previewAction, HorizontalLayoutSpec.RIGHT).setIcon(PREVIEW_ICON);
		getButtonBar().addSecondaryButton(this.captions, "button.validate", this.validateAction).setIcon(CHECK_ICON);
		getButtonBar().addActionButton(this.captions, "button.exit", this.cancelAction).setIcon(RETURN_ICON);
		// Confirm has no button added here; it is registered as the button bar's default action.
		getButtonBar().setDefaultAction(this.confirmAction);

		this.getContentPane().add(this.settingsPanel, BorderLayout.CENTER);
		// Sizing runs after the toolbar and settings panel are added, so it must stay after the
		// content pane is filled.
		FormLayouts.fitToScreen(this, 0.025);

		// ダイアログ閉じる操作
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// With DO_NOTHING_ON_CLOSE the window does not close by itself. The listener triggers
		// confirm instead, so closing with invalid input leaves the dialog open.
		this.addWindowListener(new DesignDialogCloseListener(this));
	}

	/**
	 * {@link #confirmAction} すなわち OK が選択されたかを評価します。
	 * @return OK 選択状態であれば true, 異なれば false を示す真偽値を返します。
	 */
	public boolean isConfirmed() {

		// Stays false if the dialog was hidden by the exit button rather than by a successful
		// confirm.
		return this.confirmAction.isConfirmed();
	}
}
