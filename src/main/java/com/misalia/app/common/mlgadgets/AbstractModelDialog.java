package com.misalia.app.common.mlgadgets;

import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.binding.BindingNode;

import javax.swing.JFrame;

/**
 * A dialog over a model (a {@link ModelDialog}).
 *
 * @param <M> the type of the model
 */
public abstract class AbstractModelDialog<M extends BindingNode> extends ModelDialog<M> {

	protected AbstractModelDialog(final JFrame frame, final boolean modal, final M model, final AppContext context) {
		super(frame, modal, model, context);
	}
}
