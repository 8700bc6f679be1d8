/*
 * Builds the editor for how an amount is displayed: a check box, two combo boxes, a text field and
 * a spinner. Each is tied to a property of the UnitFormatModel through ComponentBinder and
 * captioned from the Captions bundle through LabelBinder. The constructor stores the session,
 * model and captions before buildLayout runs, because the binders and list renderers read them.
 * ComponentSizer places everything in a grid of seven rows and five columns. applyTitledBorder is
 * a separate static step that the owner calls after construction to frame the panel with a
 * captioned border.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.docspec.UnitFormatModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

final class AmountFormatPanel extends JPanel {
	private final ViewContext session;
	private final UnitFormatModel model;
	private final CaptionBundle captions;
	AmountFormatPanel(JFrame frame, BundleLoader context, ViewContext session,
			UnitFormatModel model) {
		super(new BorderLayout());
		this.session = session;
		this.model = model;
		// The captions must exist before buildLayout, because every label, check box and border
		// below is bound to keys in this bundle.
		this.captions = new CaptionBundle(Captions.class, context);
		this.buildLayout();
	}
	private void buildLayout() {
		//is format specified
		JCheckBox enabledCheckbox = new JCheckBox();
		ComponentBinder.bind(this.model, enabledCheckbox, 
				this.model.getEnabledModel());
		LabelBinder.bind(this.captions, enabledCheckbox, "title.format.specified");
		//unit
		JComboBox unitCombo = new JComboBox();
		// Both combo boxes get a ListRenderer built on the view session, so their entries are
		// drawn through it.
		unitCombo.setRenderer(new ListRenderer(this.session));
		ComponentBinder.bind(this.model, unitCombo, this.model.getUnitModel());
		JLabel unitLabel = LabelBinder.createLabel(unitCombo, this.captions, "title.format.scale");
		//pattern
		JTextField patternField = new JTextField();
		// The preferred size copied from the unit combo a few lines below takes precedence over
		// this column count when the grid sizes the field.
		patternField.setColumns(30);
		ComponentBinder.bind(this.model, patternField, this.model.getPrefixModel());
		JLabel patternLabel = LabelBinder.createLabel(patternField, this.captions, "title.format.pattern");
		//adjust the pattern to be same width as unit combo.
		patternField.setPreferredSize(unitCombo.getPreferredSize());
		//rounding
		JComboBox roundingCombo = new JComboBox();
		roundingCombo.setRenderer(new ListRenderer(this.session));
		ComponentBinder.bind(this.model, roundingCombo, this.model.getPrecisionModel());
		JLabel roundingLabel = LabelBinder.createLabel(roundingCombo, this.captions, "title.format.rounding");
		//max decimals
		JSpinner spinnerField = new JSpinner();
		// The same fixed 100 by 20 pixel preferred size is used for the spinners in
		// DefaultSettingsPanel, so spinners line up.
		spinnerField.setPreferredSize(new Dimension(100, 20));
		ComponentBinder.bind(this.model, spinnerField, this.model.getPrecisionListener());
		JLabel precisionLabel = LabelBinder.createLabel(spinnerField, this.captions, 
				"title.format.max.decimal.places");
		// There are five weights, one per column, because each row lists five cells from left to
		// right, with null for an empty cell. The vertical struts of 4 and 2 pixels only add gaps
		// between rows, and the horizontal glue takes up the spare width to the right.
		ComponentSizer.layoutGrid(
				this,
				new double[] {0.2, 0.2, 0.2, 0.2, 0.2},
				new Component[][] {
						{enabledCheckbox, null, null, null, null},
						{Box.createVerticalStrut(4), null, null, null, null},
						{unitLabel, unitCombo, Box.createHorizontalGlue(), null, null},
						{Box.createVerticalStrut(2), null, null, null, null},
						{patternLabel, patternField, null, null, null},
						{Box.createVerticalStrut(2), null, null, null, null},
						{roundingLabel, roundingCombo, precisionLabel, spinnerField, Box.createHorizontalGlue()}
	            });
	}
	/**
	 * The method is static, so the owner decides whether the panel is framed, and it reads the
	 * panel's own captions for the border text. With a compound border the titled border sits
	 * outside and the 5 pixel empty border inside, so the empty border pads the content within the
	 * frame.
	 */
	static final void applyTitledBorder(AmountFormatPanel panel) {
		// The title starts empty and LabelBinder fills it from the bundle key on the next line.
		TitledBorder border = new TitledBorder("");
		LabelBinder.bind(panel.captions, border, "title.amount.display");
		Border formatBorder = BorderFactory.createCompoundBorder(border, 
				BorderFactory.createEmptyBorder(5, 5, 5, 5));
		panel.setBorder(formatBorder);
	}
}
