/*
 * Builds the cell-spec editing panel: a header label on top and, below it, a four-tab pane whose
 * sub-panels each receive a different part of the DimensionSettingsPanel model. The constructor
 * stores its arguments and then builds the whole component tree at once, so every field must be
 * set before building starts. The selection holder goes to SpecTab.bindTabSelection together with
 * the tab list, which ties the chosen tab to that shared holder.
 */
package com.misalia.app.swing.docdesign;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import com.misalia.app.common.widgets.CaptionBinder;
import com.misalia.app.uimodel.documentform.DimensionSettingsPanel;
import com.misalia.basis.settings.locale.LocaleContext;
import com.misalia.basis.util.lang.Holder;
import com.misalia.basis.util.translation.Translator;
import com.misalia.resources.caption.bundle.CaptionBundle;
import com.misalia.resources.caption.bundle.CaptionBundles;

/** セルスペック編集パネルです。*/
public final class CellSpecPanel extends JPanel {
	private final JFrame frame;
	private final Translator translator;
	private final LocaleContext settings;
	private final DimensionSettingsPanel uiModel;
	private final Holder<SpecTab> selectionHolder;
	private final CaptionBundle captions;

	/**
	 * Constructor.
	 * @param frame 親フレームです。
	 * @param settings ロケール設定です。
	 * @param translator 翻訳メタデータを提供します。
	 * @param uiModel UIデータを保持します。
	 * @param selectionHolder タブ選択状態の格納先です。
	 */
	public CellSpecPanel(
		JFrame frame,
		LocaleContext settings,
		Translator translator,
		DimensionSettingsPanel uiModel,
		Holder<SpecTab> selectionHolder) {
		super(new BorderLayout());
		this.frame = frame;
		this.settings = settings;
		this.translator = translator;
		this.uiModel = uiModel;
		this.selectionHolder = selectionHolder;
		this.captions = CaptionBundles.of(Captions.class);

		// This call must stay last, because buildHeader calls buildTabs, which reads frame,
		// settings, translator and uiModel. Moving it above the assignments would pass nulls into
		// the sub-panels.
		buildHeader();
	}

	private void buildHeader() {
		JLabel header = new JLabel();
		header.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
		CaptionBinder.bind(captions, header, "panel.title.cell.spec");

		add(header, BorderLayout.NORTH);
		// The tabs go in CENTER, so they take all the space left below the header.
		add(buildTabs(), BorderLayout.CENTER);
	}

	private JPanel buildTabs() {
		JPanel panel = new JPanel(new BorderLayout());
		JTabbedPane tabs = new JTabbedPane(SwingConstants.TOP);
		panel.add(tabs, BorderLayout.CENTER);

		// Each tab is added with its caption key as its title, and the bindTabs call below
		// receives the same keys in the same order.
		tabs.addTab("panel.title.value.criteria", new ValueCriteriaPanel(frame, settings, translator, uiModel.getSecondaryPanel()));
		tabs.addTab("panel.title.arbitration.rule", new ArbitrationRulePanel(translator, uiModel.getPrimaryPanel()));
		tabs.addTab("panel.title.validation.spec", new ValidationSpecPanel(frame, settings, translator, uiModel.getTertiaryPanel()));
		tabs.addTab("panel.title.drill.down.spec", new DrillDownPanel(frame, settings, translator, uiModel.getListPanel()));

		CaptionBinder.bindTabs(
			captions,
			tabs,
			new String[] { "panel.title.value.criteria", "panel.title.arbitration.rule", "panel.title.validation.spec", "panel.title.drill.down.spec" });

		// The SpecTab array follows the order in which the tabs were added, so position i names
		// the same tab in both. A new tab needs an entry at the same position in the key array and
		// here.
		SpecTab.bindTabSelection(
			tabs,
			new SpecTab[] { SpecTab.VALUE_CRITERIA, SpecTab.ARBITRATION_RULE, SpecTab.VALIDATION_SPEC, SpecTab.DRILL_DOWN_SPEC },
			0,
			selectionHolder);

		return panel;
	}
}
