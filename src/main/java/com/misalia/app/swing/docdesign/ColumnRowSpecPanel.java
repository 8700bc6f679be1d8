/*
 * Builds the axis-node spec editing panel: a header label above a four-tab pane for label and
 * name, value criteria, display rules and drill-down. Each tab works on a part of the
 * DocumentSettingsPanel model. Two tabs reuse shared panel classes. The label-and-name and
 * display-rule tabs are assembled here from small builders that bind each widget to a model source
 * and a caption key. Tab choice is linked to the shared DesignTab holder through
 * DesignTab.bindTabSelection.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.mlgadgets.FormBinder;
import com.misalia.app.common.mlgadgets.LabelNamePanels;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.widgets.UserNamePicker;
import com.misalia.core.gui.util.ButtonPanelLayout;
import com.misalia.app.swing.layout.SpringGridUtils;
import com.misalia.app.uimodel.documentform.DocumentSettingsPanel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/** 軸ノードスペック編集パネルです。*/
public final class ColumnRowSpecPanel extends JPanel {
	private final JFrame frame;
	private final Translator translator;
	private final LocaleContext settings;
	private final DocumentSettingsPanel uiModel;
	private final ValueHolder<DesignTab> selectionHolder;
	private final CaptionBundle captions;

	/**
	 * Constructor.
	 * @param frame 親フレームです。
	 * @param settings ロケール設定です。
	 * @param translator 翻訳メタデータを提供します。
	 * @param uiModel UIデータを保持します。
	 * @param selectionHolder タブ選択状態の格納先です。
	 */
	public ColumnRowSpecPanel(
		JFrame frame,
		LocaleContext settings,
		Translator translator,
		DocumentSettingsPanel uiModel,
		ValueHolder<DesignTab> selectionHolder) {
		super(new BorderLayout());
		this.frame = frame;
		this.settings = settings;
		this.translator = translator;
		this.uiModel = uiModel;
		this.selectionHolder = selectionHolder;
		this.captions = CaptionBundles.of(Captions.class);

		// This call must follow the assignments above, because the tab builders read uiModel,
		// settings, translator and frame.
		buildHeader();
	}

	private void buildHeader() {
		JLabel header = new JLabel();
		header.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
		CaptionBinder.bind(captions, header, "panel.title.column.row.spec");

		add(header, BorderLayout.NORTH);
		add(buildTabs(), BorderLayout.CENTER);
	}

	private JPanel buildTabs() {
		JPanel panel = new JPanel(new BorderLayout());
		JTabbedPane tabs = new JTabbedPane(SwingConstants.TOP);
		panel.add(tabs, BorderLayout.CENTER);

		// Tabs start with their caption keys as titles, and bindTabs receives the same keys in the
		// same order.
		tabs.addTab("panel.title.label.and.name", buildLabelAndNamePanel());
		tabs.addTab("panel.title.value.criteria", new ValueCriteriaPanel(frame, settings, translator, uiModel.getNumberPanel()));
		tabs.addTab("panel.title.column.row.display.rule", buildColumnRowPanel());
		tabs.addTab("panel.title.drill.down.spec", new DrillDownPanel(frame, settings, translator, uiModel.getListPanel()));

		CaptionBinder.bindTabs(
			captions,
			tabs,
			new String[] { "panel.title.label.and.name", "panel.title.value.criteria", "panel.title.column.row.display.rule", "panel.title.drill.down.spec" });

		// The DesignTab array lines up position by position with the tab order above. Here 1 is
		// passed where CellSpecPanel passes 0.
		DesignTab.bindTabSelection(
			tabs,
			new DesignTab[] { DesignTab.BASIC, DesignTab.VALUE_CRITERIA, DesignTab.COLUMN_ROW_DISPLAY_RULE, DesignTab.DRILL_DOWN_SPEC },
			1,
			selectionHolder);

		return panel;
	}

	private JPanel buildLabelAndNamePanel() {
		JPanel labelPanel = LabelNamePanels.create(settings, uiModel, uiModel.getLabelModel());

		JPanel facadePanel = new JPanel(new BorderLayout());
		// Placing the label panel WEST keeps it at its preferred width instead of stretching it
		// across the tab.
		facadePanel.add(labelPanel, BorderLayout.WEST);
		return facadePanel;
	}

	private JPanel buildColumnRowPanel() {
		JPanel speccePanel = new JPanel(new SpringLayout());
		UserNamePicker titleField = UserNamePicker.create();
		FormBinder.bind(uiModel, titleField, uiModel.getFormatSource());
		CaptionBinder.bindField(captions, titleField);

		JLabel titleLabel = CaptionBinder.createLabel((JComponent) titleField, captions, "title.title.expression");

		JPanel titleControls = new JPanel(new BorderLayout());
		titleControls.add(titleField, BorderLayout.CENTER);
		// The default-title button sits EAST of the field, so the field takes the remaining width.
		titleControls.add(buildDefaultTitlePanel(), BorderLayout.EAST);

		speccePanel.add(titleLabel);
		speccePanel.add(titleControls);
		speccePanel.add(buildSuppressedCheckBox());
		speccePanel.add(buildSuppressBordersCheckBox());

		// Four components were added above in a single column, matching the 4 and 1 given here.
		// Adding a row to this form means changing these numbers too.
		SpringGridUtils.makeCompactGrid(speccePanel, 4, 1, 0, 0, 6, 6);

		JPanel facadePanel = new JPanel(new BorderLayout());
		// NORTH keeps the form at its natural height at the top of the tab, with a 5-pixel empty
		// margin on every side.
		facadePanel.add(speccePanel, BorderLayout.NORTH);
		facadePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		return facadePanel;
	}

	private JPanel buildDefaultTitlePanel() {
		JButton button = new JButton();
		ActionBinder.bind(uiModel, button, uiModel.getLocaleSource());
		CaptionBinder.bind(captions, button, "title.set.default.title");

		JPanel facadePanel = new JPanel(new ButtonPanelLayout());
		facadePanel.add(button);
		// The 5-pixel left gap separates the button from the title field.
		facadePanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));

		return facadePanel;
	}

	private JCheckBox buildSuppressedCheckBox() {
		JCheckBox checkBox = new JCheckBox();
		// Each check box binds to its own model source: this one to the check model and the next
		// one to the pref model.
		ActionBinder.bind(uiModel, checkBox, uiModel.getCheckModel());
		CaptionBinder.bind(captions, checkBox, "title.suppressed");
		return checkBox;
	}

	private JCheckBox buildSuppressBordersCheckBox() {
		JCheckBox checkBox = new JCheckBox();
		ActionBinder.bind(uiModel, checkBox, uiModel.getPrefModel());
		CaptionBinder.bind(captions, checkBox, "title.suppress.borders");
		return checkBox;
	}
}
