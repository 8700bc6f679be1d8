/*
 * Settings area of the design dialog: a vertical JSplitPane with a DesignOutlinePanel on top and,
 * below it in a scroll pane, a content panel driven by a CardSwitcher. NoObjectSelectedTab is the
 * default card, and every added card answers isApplicable from the model's current state. The
 * switcher is registered in the model's dialog helper listener set. The cards read this panel's
 * package-private fields (frame, container, model, settings, translator, expression config,
 * selected tab) when building their panels.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.CardSwitcher;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.dimension.expression.ExpressionSettings;
import com.misalia.app.common.mlgadgets.ValidatingPanel;
import com.misalia.app.swing.action.WeakListenerSet;
import com.misalia.app.uimodel.documentform.SpecEditorModel;
import com.misalia.basis.kernel.form.FormKind;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * 設定項目スプリットパネルです。
 */
public class DesignSplitPanel extends ValidatingPanel {

	/**
	 * 有効状態
	 */
	public static final boolean ENABLED = true;
	/**
	 * 無効状態
	 */
	public static final boolean DISABLED = false;

	/**
	 * ウィンドウオブジェクト
	 */
	final JFrame frame;

	/**
	 * ダイアログ・フレームなどを含むコンテナ
	 */
	final Container container;

	/**
	 * モデルオブジェクト
	 */
	final SpecEditorModel formModel;

	/**
	 * ロケール依存の設定項目
	 */
	final LocaleContext settings;

	/**
	 * キャプション
	 */
	private final CaptionBundle captions;

	/**
	 * 翻訳処理
	 */
	final Translator context;

	/**
	 * 式処理設定
	 */
	final ExpressionSettings expressionConfig;

	/**
	 * スプリットパネル
	 */
	private final JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

	/**
	 * 選択結果追跡
	 */
	private final WeakListenerSet selectionTracker;

	/**
	 * 分割位置を設定済みであれば true
	 */
	private boolean dividerSet;

	/**
	 * タブコンテナ
	 */
	private CardSwitcher currentView;

	/**
	 * 選択対象タブ
	 */
	final ValueHolder<DesignTab> selectedTarget = ValueHolder.of(DesignTab.VALUE_CRITERIA);

	/**
	 * コンストラクタ
	 * @param frame ウィンドウオブジェクト
	 * @param formModel モデルオブジェクト
	 * @param settings ロケール依存の設定項目
	 * @param context 翻訳処理
	 * @param expressionConfig 式処理設定
	 */
	public DesignSplitPanel(final JFrame frame, final SpecEditorModel formModel, final LocaleContext settings, final Translator context,
			final ExpressionSettings expressionConfig) {
		// For use outside a dialog: the frame also serves as the container handed to the card
		// switcher and to SlotTab's panel.
		this(frame, frame, formModel, settings, context, expressionConfig);
	}

	/**
	 * コンストラクタ
	 * ウィンドウオブジェクトと別にダイアログオブジェクトを指定します。
	 * @param frame ウィンドウオブジェクト
	 * @param container ダイアログ・フレームなどを含むコンテナ
	 * @param formModel モデルオブジェクト
	 * @param settings ロケール依存の設定項目
	 * @param context 翻訳処理
	 * @param expressionConfig 式処理設定
	 */
	public DesignSplitPanel(final JFrame frame, final Container container, final SpecEditorModel formModel, final LocaleContext settings,
			final Translator context, final ExpressionSettings expressionConfig) {
		super(new BorderLayout());

		this.frame = frame;
		this.container = container;
		this.formModel = formModel;
		// The listener set comes from the model; buildTabs registers the card switcher in it.
		this.selectionTracker = formModel.getDialogHelper();
		this.settings = settings;
		this.captions = CaptionBundles.forClass(Captions.class);
		this.context = context;
		this.expressionConfig = expressionConfig;

		// Runs last, because the cards and the outline panel read the fields assigned above.
		buildSplitPane();
	}

	/**
	 * レイアウトを構築します。
	 */
	private void buildSplitPane() {

		// In a vertical split the left component is the top pane and the right component is the
		// bottom pane.
		final DesignOutlinePanel panel1 = new DesignOutlinePanel(this.frame, this.context, this.formModel);
		final JPanel panel2 = buildTabs();
		final JScrollPane scrollPane = new JScrollPane(panel2);
		// Clears the default borders of the scroll pane and split pane.
		scrollPane.setBorder(null);

		this.splitPane.setLeftComponent(panel1);
		this.splitPane.setRightComponent(scrollPane);
		// Divider is 4 pixels thick.
		this.splitPane.setDividerSize(4);
		this.splitPane.setBorder(null);

		this.add(this.splitPane, BorderLayout.CENTER);
	}

	/**
	 * モデルの入力内容が妥当かを評価します。
	 * @return 妥当であれば true, 異なれば false を示す真偽値を返します。
	 */
	public boolean isInputValid() {

		// Validity is decided entirely by the model's isSpecValid.
		return this.formModel.isSpecValid();
	}

	/**
	 * モデルに規定された帳票種類に対応するキャプションを取得します。
	 * @return 表示用キャプション
	 */
	public String getFormTitle() {

		// Looks up the caption of the model document's form kind in the locale from settings.
		return FormKind.getCaption(this.formModel.getDocument().getFormKind(), this.settings.getLocale());
	}

	@Override
	public void setBounds(final int x, final int y, final int width, final int height) {

		// Only the first call positions the divider, at two fifths of the height computed in
		// integer math (height 501 gives 1002 / 5 = 200). After that dividerSet stays true, so
		// later resizes keep wherever the user moved it.
		if (!this.dividerSet) {
			this.splitPane.setDividerLocation(height * 2 / 5);
			this.dividerSet = true;
		}

		// Super runs after the divider step, so the divider is positioned before the panel takes
		// its first bounds.
		super.setBounds(x, y, width, height);
	}

	/**
	 * タブカード一式を生成します。
	 * @return タブカード一式のパネル
	 */
	private JPanel buildTabs() {

		final JPanel contentPanel = new JPanel(new BorderLayout());
		// The switcher places the active card's panel in contentPanel under BorderLayout.CENTER.
		final CardSwitcher tabGroup = new CardSwitcher(contentPanel, this.container, this.frame, BorderLayout.CENTER);

		// buildTabs runs once from the constructor, so currentView is null at that point. The
		// removal keeps only the newest switcher registered if it ever runs again.
		if (this.currentView != null) {
			this.selectionTracker.remove(currentView);
		}
		this.currentView = tabGroup;
		this.selectionTracker.add(this.currentView);

		// Shown when no added card applies; its isApplicable also returns true.
		tabGroup.setDefaultCard(new NoObjectSelectedTab(this));
		// ValueCriteriaTab, SlotTab and StyleTab each apply when the matching model selector is
		// selected. ObjectTab, CellTab and EmptyCellSpecTab follow the model's column/row spec and
		// cell spec state.
		tabGroup.addCard(new ValueCriteriaTab(this));
		tabGroup.addCard(new SlotTab(this));
		tabGroup.addCard(new StyleTab(this));
		tabGroup.addCard(new HeaderOptionsSection(this));
		tabGroup.addCard(new ExportSpecSection(this));
		tabGroup.addCard(new ColumnOptionsSection(this));
		tabGroup.addCard(new AxisSpecsNoticeSection(this));
		tabGroup.addCard(new ChangeTrackingSection(this));
		tabGroup.addCard(new ObjectTab(this));
		tabGroup.addCard(new CellTab(this));
		tabGroup.addCard(new EmptyCellSpecTab(this));

		return contentPanel;
	}

	/**
	 * 一般メッセージパネルを生成します。
	 * @param message メッセージを示すキー文字列
	 * @return メッセージパネルを示す {@link JPanel} オブジェクト
	 */
	final JPanel createMessagePanel(final String message) {

		final JPanel panel = new JPanel(new BorderLayout());

		final JLabel label = new JLabel();
		CaptionBinder.bindLabel(this.captions, label, message);
		// Centres the caption text horizontally in the panel.
		label.setHorizontalAlignment(JLabel.CENTER);
		panel.add(label, BorderLayout.CENTER);

		return panel;
	}
}
