/*
 * Builds the editor panel for an application's basic settings, all bound to one
 * ApplicationSelector model. The panel has a header from HeaderPanelFactory fed with the model's
 * state source, a one-column block holding an exclude check box, and a labelled type combo box.
 * createContent returns createMainPanel, which stacks the header and options at the top of a
 * BorderLayout and puts the type row at the bottom. The constructor hands a ClosableView to
 * EditorPanel and stores the model, locale context and captions before calling initComponents.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.gui.component.GridPanels;
import com.misalia.app.common.swing.TranslatingListCellRenderer;
import com.misalia.app.common.gui.layout.LineLayout;
import com.misalia.app.common.mlgadgets.Gadgets;
import com.misalia.app.common.mlgadgets.HeaderPanelFactory;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.widget.FixedWidthComboBox;
import com.misalia.app.swing.common.ClosableView;
import com.misalia.app.swing.common.EditorPanel;
import com.misalia.app.uimodel.editor.ApplicationSelector;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

final class AppBasicInfoPanel extends EditorPanel {

	private final CaptionBundle captions;
	private final ApplicationSelector appModel;
	private final LocaleContext bundle;

	AppBasicInfoPanel(
			JFrame frame, ApplicationSelector appModel, Gadgets gadgets,
			LocaleContext bundle, Translator converter,
			ClosableView closableView) {

		super(frame, appModel, gadgets,
				bundle, Captions.class, "panel.title.app.basic.info",
				null, converter, closableView);

		this.appModel = appModel;
		this.bundle = bundle;
		this.captions = CaptionBundles.forClass(Captions.class);

		// appModel, bundle and captions, which the create methods read, are all set before this
		// call.
		initComponents();
	}

	protected JPanel createMainPanel() {

		JPanel appPanel = new JPanel(new BorderLayout());

		JPanel headPanel = new JPanel(new BorderLayout());
		headPanel.add(createHeader(), BorderLayout.NORTH);
		headPanel.add(createOptions(), BorderLayout.CENTER);
		appPanel.add(headPanel, BorderLayout.NORTH);

		// The header block is NORTH and this row is SOUTH with nothing in CENTER, so any extra
		// height is left empty between them.
		appPanel.add(createTypeRow(), BorderLayout.SOUTH);

		return appPanel;
	}

	private JPanel createHeader() {

		return HeaderPanelFactory.createHeader(bundle, appModel, appModel.getStateSource());
	}

	private JPanel createOptions() {

		JPanel optionsPanel = new JPanel();
		optionsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		// Zero rows with one column makes GridLayout add one row per component, so any further
		// options stack vertically.
		optionsPanel.setLayout(new GridLayout(0,1));
		optionsPanel.add(createExcludeCheckBox());

		return optionsPanel;
	}

	private JCheckBox createExcludeCheckBox() {
		final JCheckBox exclude = new JCheckBox();
		// The check box state is bound through ActionBinder to the model's list-selection
		// property, and its text comes from the caption bundle.
		ActionBinder.bindCheckBox(appModel, exclude,
				appModel.getListSelection());
		CaptionBinder.bindText(captions, exclude,
				"title.excluding.total.virtual.member.from.all.members");

		return exclude;
	}

	private JPanel createTypeRow() {
		final JComboBox appType = new FixedWidthComboBox(20, 0);

		ActionBinder.bindComboBox(appModel, appType,
				appModel.getChoiceProperty());

		// The renderer is built on the translator the EditorPanel superclass holds.
		appType.setRenderer(new TranslatingListCellRenderer(getTranslator()));

		JLabel typeLabel = CaptionBinder.createLabel(appType, captions,
				"title.app.type");

		// Builds one row in which the label gets weight 0.40 and the combo box gets 0.60.
		JPanel topRow = GridPanels.create(new double[]{0.40, 0.60},
				new Component[][] {{typeLabel, appType}});
		JPanel appRow = new JPanel(new LineLayout(0));
		appRow.add(topRow);
		return appRow;
	}

	@Override
	protected JComponent createContent() {
		return createMainPanel();
	}
}
