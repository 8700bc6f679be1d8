/*
 * Builds the export settings page: a large title above a grid of controls. Each control is bound
 * to one property of the ExportSpecModel. There is an enable checkbox and a file-header expression
 * field. Three further checkboxes control suppressing column headers, suppressing row headers and
 * exporting row loop items. All bindings are created once, in initLayout, called from the
 * constructor after the fields and captions are set.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.uimodel.ledger.ExportSpecModel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class ExportSpecsPanel extends JPanel {
	
	/**
	 * Font size in points applied to the title label.
	 */
	public static final float TITLE_FONT_SIZE = 24f;
	private final JFrame frame;
	private final Localizer localizer;
	private final StringResolver settings;
	private final ExportSpecModel ledger;
	private final CaptionBundle captions;

	public ExportSpecsPanel(JFrame frame, Localizer localizer, StringResolver settings, ExportSpecModel ledger) {
		super(new BorderLayout());
		this.frame = frame;
		this.localizer = localizer;
		this.settings = settings;
		this.ledger = ledger;
		captions = new CaptionBundle(Captions.class, localizer);
		initLayout();
	}

	private void initLayout() {
		JLabel titleLabel = new JLabel();
		// deriveFont with a float argument keeps the current font's family and style and changes
		// only its size, here to 24.
		titleLabel.setFont(titleLabel.getFont().deriveFont(TITLE_FONT_SIZE));
		LabelUtil.localize(captions, titleLabel, "panel.title.export.specs");
		JPanel mainPanel = new JPanel();
		
		JCheckBox export = new JCheckBox();
		LabelUtil.localize(captions, export, "title.enable.export.spec");
		Bindings.bind(ledger, export, ledger.getExportEnabledProperty());
		JTextField fileHeader = new JTextField();
		Bindings.bind(ledger, fileHeader, ledger.getFileHeaderProperty());
		JLabel fileLabel = LabelUtil.createLabel(fileHeader, captions, "title.file.header.expression");
		JCheckBox suppressColumnHeader = new JCheckBox();
		LabelUtil.localize(captions, suppressColumnHeader, "title.suppress.column.headers");
		Bindings.bind(ledger, suppressColumnHeader, ledger.getSuppressColumnHeadersProperty());
		JCheckBox suppressRowHeader = new JCheckBox();
		LabelUtil.localize(captions, suppressRowHeader, "title.suppress.row.headers");
		Bindings.bind(ledger, suppressRowHeader, ledger.getSuppressRowHeadersProperty());
		JCheckBox repeatRowHeader = new JCheckBox();
		LabelUtil.localize(captions, repeatRowHeader, "title.export.row.loop.items");
		Bindings.bind(ledger, repeatRowHeader, ledger.getExportRowLoopItemsProperty());
		// Three columns weighted 0, 0 and 1 send all spare width to the third column, so labels,
		// checkboxes and the header field stay at their own width. Of the ten rows, the third (the
		// file header) gets 0.05 of spare height and the last, filled with vertical glue, gets
		// 0.95, which pushes the controls toward the top. Strut rows of 20 and 5 pixels separate
		// the enable checkbox from the options and the options from one another.
		CellEditApplier.layoutGrid(mainPanel, 
			new double[]{0.0, 0.0, 1.0}, 
			new double[]{0.0, 0.0, 0.05, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.95},
			new Component[][]{
				{export, Box.createHorizontalGlue(), Box.createHorizontalGlue()},
				{Box.createVerticalStrut(20), Box.createVerticalStrut(20),},
				{fileLabel, fileHeader, null},
				{Box.createVerticalStrut(5), Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
				{suppressColumnHeader, Box.createHorizontalGlue(), Box.createHorizontalGlue()},
				{Box.createVerticalStrut(5), Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
				{suppressRowHeader, Box.createHorizontalGlue(), Box.createHorizontalGlue()},
				{Box.createVerticalStrut(5), Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
				{repeatRowHeader, Box.createHorizontalGlue(), Box.createHorizontalGlue()},
				{Box.createVerticalGlue(), Box.createVerticalGlue(), Box.createVerticalGlue()}
		});
		mainPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		// Title goes NORTH and the grid CENTER, so only the grid grows when the panel is resized.
		add(titleLabel, BorderLayout.NORTH);
		add(mainPanel, BorderLayout.CENTER);
	}

}
