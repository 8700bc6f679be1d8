/*
 * Builds the cell spec page: a heading label at the top and, in the centre, a tabbed pane of four
 * tabs (value criteria, arbitration rule, validation, drill down), each a panel over one sub-model
 * of a cell model. Two constructors build the same layout over different model types. The first
 * builds it inline from a cell model it does not keep. The second stores a DimensionsPanelModel
 * and builds through layoutPanel and createTabs. In both, tab titles come from captions once the
 * tabs exist, and tab selection is bound to ruleModel through DesignTab.bindTabSelection.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.uimodel.docspec.DimensionsPanelModel;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

public final class CellSpecPanel extends JPanel {

	private final JFrame frame;
	private final ViewContext translator;
	private final BundleLoader captionSource;
	private final DimensionsPanelModel settings;
	private final ValueHolder<DesignTab> ruleModel;

	private final CaptionBundle captions;

	/**
	 * The cell page of the design view (its CellTab), over the spec editor's cell model: the
	 * heading over the value criteria, arbitration rule, validation and drill down tabs, the tab in
	 * view tied to ruleModel.
	 */
	public CellSpecPanel( JFrame f, com.misalia.basis.i18n.locale.LocaleContext settings,
		com.misalia.basis.util.collections.Translator translator,
		com.misalia.app.uimodel.documentform.DimensionSettingsPanel cellModel, ValueHolder<DesignTab> ruleModel ) {

		super(new BorderLayout());

		this.frame = f;
		this.captionSource = settings;
		// Uses the translator as is when it already is a ViewContext; otherwise a method reference
		// wraps it, so each translate call goes to the given Translator.
		this.translator = translator instanceof ViewContext ? (ViewContext) translator : translator::translate;
		// Stays null for this constructor, which builds its widgets inline and never runs
		// layoutPanel or createTabs, the methods that read this field.
		this.settings = null;
		this.ruleModel = ruleModel;
		this.captions = new CaptionBundle(Captions.class, settings);

		JLabel heading = new JLabel();
		// If the look and feel defines no font under this key, UIManager returns null and the
		// label falls back to its parent's font.
		heading.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
		LabelBinder.bindLabelText( captions, heading, "panel.title.cell.spec");
		add(heading, BorderLayout.NORTH);

		JPanel tabPane = new JPanel(new BorderLayout());
		JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP);
		tabPane.add(tabs, BorderLayout.CENTER);
		// Tabs are added under their caption keys; bindTabTitles below sets the captioned titles.
		tabs.addTab("panel.title.value.criteria", new ValueCriteriaPanel(f, settings, translator, cellModel.getSecondaryPanel()));
		tabs.addTab("panel.title.arbitration.rule", new ArbitrationPanel(translator, cellModel.getPrimaryPanel()));
		tabs.addTab("panel.title.validation.spec", new ValidationSpecPanel(f, settings, translator, cellModel.getTertiaryPanel()));
		tabs.addTab("panel.title.drill.down.spec", new DrillDownPanel(f, settings, translator, cellModel.getListPanel()));
		LabelBinder.bindTabTitles(captions, tabs, new String[] {
			"panel.title.value.criteria", "panel.title.arbitration.rule", "panel.title.validation.spec", "panel.title.drill.down.spec" });
		// Each DesignTab sits at the index of the tab it names, in the order the tabs were added.
		DesignTab.bindTabSelection(tabs,
			new DesignTab[] { DesignTab.VALUE_CRITERIA, DesignTab.ARBITRATION_RULE, DesignTab.VALIDATION_SPEC, DesignTab.DRILL_DOWN_SPEC },
			0, ruleModel);
		add(tabPane, BorderLayout.CENTER);
	}


	public CellSpecPanel( JFrame f, BundleLoader captionSource,
		ViewContext translator, DimensionsPanelModel dimensionModel ,
		ValueHolder<DesignTab> ruleModel ) {

		super(new BorderLayout());

		this.frame = f;
		this.captionSource = captionSource;
		this.translator = translator;
		this.settings = dimensionModel;
		this.ruleModel = ruleModel;
		this.captions = new CaptionBundle(Captions.class, captionSource);

		// layoutPanel runs last because createTabs reads settings, ruleModel and the other fields
		// set above.
		layoutPanel();
	}

	private void layoutPanel() {

		JLabel heading = new JLabel();
		heading.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
		LabelBinder.bindLabelText( captions, heading, "panel.title.cell.spec");

		add(heading, BorderLayout.NORTH);
		add(createTabs(), BorderLayout.CENTER);
	}

	/**
	 * Each tab panel is built over one sub-model of settings: the unit model for value criteria,
	 * the dimension model for arbitration, the name model for validation and the column model for
	 * drill down.
	 */
	private JPanel createTabs() {

		JPanel tabPane = new JPanel(new BorderLayout());

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP );
		tabPane.add(tabbedPane, BorderLayout.CENTER);

		tabbedPane.addTab("panel.title.value.criteria", new ValueCriteriaPanel
			( frame, captionSource, translator, settings.getUnitModel() ) );

		tabbedPane.addTab("panel.title.arbitration.rule", new ArbitrationPanel
			( frame, captionSource, translator, settings.getDimensionModel() ) );

		tabbedPane.addTab("panel.title.validation.spec", new ValidationSpecPanel
			(frame, captionSource, translator, settings.getNameModel() ) );

		tabbedPane.addTab("panel.title.drill.down.spec", new DrillDownPanel
			( frame, captionSource, translator, settings.getColumnModel() ) );

		LabelBinder.bindTabTitles( captions, tabbedPane, new String[] {
			"panel.title.value.criteria", "panel.title.arbitration.rule",
			"panel.title.validation.spec", "panel.title.drill.down.spec" } );

		DesignTab.bindTabSelection(tabbedPane, new DesignTab[]{ DesignTab.VALUE_CRITERIA,
			DesignTab.ARBITRATION_RULE, DesignTab.VALIDATION_SPEC, DesignTab.DRILL_DOWN_SPEC }, 0,
			ruleModel );

		return tabPane;
	}

}
