/*
 * Dialog that wraps one ConstraintPanel around the given pattern model, takes its caption from the
 * title key, and routes its buttons through an ActionAdapter on itself.
 */
package com.misalia.app.swing.labelconstraint;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.binding.ActionAdapter;
import com.misalia.app.uimodel.pattern.PatternModel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;

final class ConstraintDialog extends BaseDialog<PatternModel> {
	
	ConstraintDialog(JFrame frame, PatternModel model, CaptionBundle captions, String title,
			ViewContext settings) {
		super(frame, true, model, captions.getLocale());

		LabelBinder.bindCaption(captions, this, title);

		ConstraintPanel panel = new ConstraintPanel(frame, model, getResources(), settings);
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		getContentPane().add(panel, BorderLayout.CENTER);

		getButtons().addListener(new ActionAdapter(this));
		// pack lays out the panel first, and ComponentSizer then applies its relative size of 0.25
		// by 0.2.
		pack();
		
		ComponentSizer.setRelativeSize(this, 0.25, 0.2);
	}
}
