package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.uimodel.formgadgets.FormContext;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.basis.text.captions.AppContext;

import javax.swing.JFrame;

/**
 * Chooses the form that a browser form shows, from the browser panel's menu: the {@link
 * FormGadgetPanel}.
 */
public class SelectFormCommand extends FormGadgetPanel {

	public SelectFormCommand(final JFrame frame, final PropertyOwner controller, final FormGadgetBase.FormSource forms,
			final FormContext model, final AppContext loader, final PointOfView resolver) {
		super(frame, controller, forms, model, loader, resolver);
	}
}
