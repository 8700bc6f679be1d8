package com.misalia.app.swing.common;

import com.misalia.app.common.model.ValueModel;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.action.Action2;
import com.misalia.framework.ui.binding.BindingNode;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Asks for the criteria that narrow a list (the text of the criteria value) in a dialog over the
 * frame; a cancelled dialog leaves them as they were.
 */
public class CriteriaDialogAction extends Action2 {

	private final JFrame owner;
	private final ValueModel<String> criteria;
	private final AppContext context;

	/**
	 * @param owner the frame that the dialog stands over
	 * @param model the model whose list the criteria narrow
	 * @param criteria the criteria
	 * @param translator shows values (the criteria are text)
	 * @param context the captions of the dialog
	 */
	public CriteriaDialogAction(final JFrame owner, final BindingNode model, final ValueModel<String> criteria,
			final Object translator, final AppContext context) {
		this.owner = owner;
		this.criteria = criteria;
		this.context = context;
	}

	@Override
	protected void doExecute() {
		final String title = context.getCaptions(Captions.class).getCaption(Captions.SPECIFY_CRITERIA_KEY);
		final Object entered = JOptionPane.showInputDialog(owner, title, title, JOptionPane.PLAIN_MESSAGE, null,
				null, criteria.getValue());
		if (entered != null) {
			criteria.setValue(entered.toString());
		}
	}
}
