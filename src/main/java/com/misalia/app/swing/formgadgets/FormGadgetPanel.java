package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.uimodel.formgadgets.FormContext;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.basis.text.captions.AppContext;

import javax.swing.JFrame;

/**
 * Chooses the form that a browser form shows: the {@link FormSelectAction} over the form's own
 * forms, which the form then shows.
 */
public class FormGadgetPanel extends AbstractCommand {

	private final FormSelectAction selection;

	/**
	 * @param controller the model that is busy while the forms are read
	 * @param forms what the forms are read through
	 * @param model the form that shows the form chosen
	 */
	public FormGadgetPanel(final JFrame frame, final PropertyOwner controller, final FormGadgetBase.FormSource forms,
			final FormContext model, final AppContext loader, final PointOfView resolver) {
		this.selection = new FormSelectAction(frame, controller, forms == null ? null : forms.getCommandBus(), model,
				loader, resolver);
	}

	@Override
	public void execute() {
		selection.execute();
	}

	@Override
	public boolean isEnabled() {
		return selection.isEnabled();
	}
}
