/*
 * Shows the export specification options of an OptionsModel: a title label on top, with a form of
 * four check boxes and one file-name expression field below it. Each control gets its caption from
 * the Captions bundle through CaptionBinder and is tied to one OptionsModel value through
 * ActionBinder. Everything is built once in the constructor, and the panel keeps no other state.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.uimodel.documentform.OptionsModel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

final public class ExportSpecPanel extends JPanel {
	private final OptionsModel options;
	private final CaptionBundle captions;
	
	public ExportSpecPanel(OptionsModel options) {
		super(new BorderLayout());
		this.options = options;
		captions = CaptionBundles.forClass(Captions.class);
		layoutControls();
	}
	
	private void layoutControls() {
		JLabel titleLabel = new JLabel();
		// UIManager.getFont returns null when the look and feel defines no such key, and the label
		// then falls back to its parent's font.
		titleLabel.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
		CaptionBinder.bind(captions, titleLabel, 
				"panel.title.export.specs");
		JPanel specForm = new JPanel();
		JCheckBox includeColumnsCheck = new JCheckBox();
		CaptionBinder.bind(captions, includeColumnsCheck,
				"title.enable.export.spec");
		// Each check box pairs one caption key with one model value. This one takes
		// getColumnsPreferred, and the three below take getPreferenceFlag, getIndexFlag and
		// getRowFlag in that order.
		ActionBinder.bind(options, includeColumnsCheck,
				options.getColumnsPreferred());
		JTextField fileNameExpression = new JTextField();
		ActionBinder.bind(options, fileNameExpression,
				options.getNameValue());
		JLabel expressionLabel = CaptionBinder.bindLabel(fileNameExpression,
				captions, "title.file.header.expression");
		JCheckBox excludeColumns = new JCheckBox();
		CaptionBinder.bind(captions, excludeColumns,
				"title.suppress.column.headers");
		ActionBinder.bind(options, excludeColumns,
				options.getPreferenceFlag());
		JCheckBox excludeRows = new JCheckBox();
		CaptionBinder.bind(captions, excludeRows,
				"title.suppress.row.headers");
		ActionBinder.bind(options, excludeRows,
				options.getIndexFlag());
		JCheckBox exportRowLoop = new JCheckBox();
		CaptionBinder.bind(captions, exportRowLoop,
				"title.export.row.loop.items");
		ActionBinder.bind(options, exportRowLoop,
				options.getRowFlag());
		// Column weights of 0, 0 and 1 let only the third column grow. The ten row weights match
		// the ten component rows: the expression row gets 0.05, and the last row of vertical glue
		// gets 0.95, which keeps the controls packed at the top.
		FormLayouts.layout(specForm, new double[] {0, 0, 1}, 
				new double[] {0, 0, 0.05, 0, 0, 0, 0, 0, 0, 0.95},
				new Component[][] {
					{includeColumnsCheck, Box.createHorizontalGlue(), Box.
					createHorizontalGlue()},
					{Box.createVerticalStrut(20), Box.createVerticalStrut(20)},
					{expressionLabel, fileNameExpression, null},
					{Box.createVerticalStrut(5), Box.createVerticalStrut(5), 
					Box.createVerticalStrut(5)},
					{excludeColumns, Box.createHorizontalGlue(), Box.
					createHorizontalGlue()},
					{Box.createVerticalStrut(5), Box.createVerticalStrut(5), 
					Box.createVerticalStrut(5)},
					{excludeRows, Box.createHorizontalGlue(), Box.
					createHorizontalGlue()},
					{Box.createVerticalStrut(5), Box.createVerticalStrut(5), 
					Box.createVerticalStrut(5)},
					{exportRowLoop, Box.createHorizontalGlue(), Box.
					createHorizontalGlue()},				
					{Box.createVerticalGlue(), Box.createVerticalGlue(), 
					Box.createVerticalGlue()}
				});
		specForm.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(titleLabel, BorderLayout.NORTH);
		add(specForm, BorderLayout.CENTER);
	}

}
