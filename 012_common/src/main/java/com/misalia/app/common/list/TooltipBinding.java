package com.misalia.app.common.list;

import java.lang.ref.WeakReference;

import javax.swing.JComponent;

import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.binding.BindingUpdater;

/**
 * Shows the text of a value holder as a component's tool tip.
 */
class TooltipBinding implements BindingUpdater {

	private final WeakReference<ValueHolder> targetRef;
	private boolean updating;

	TooltipBinding(ValueHolder target) {
		this.targetRef = new WeakReference<ValueHolder>(target);
	}

	@Override
	public void updateView(BindingNode node, Object component) {
		if (this.updating) return;
		ValueHolder target = targetRef.get();
		if (null == target) return;
		this.updating = true;
		try {
			((JComponent) component).setToolTipText(Charsets.toText(target.getValue()));
		} finally {
			this.updating = false;
		}
	}

	@Override
	public boolean matches(BindingNode node, Object component) {
		ValueHolder target = targetRef.get();
		if (null == target) return true;
		return ArrayUtil.isEqual((Object) Charsets.toText(target.getValue()),
				(Object) ((JComponent) component).getToolTipText());
	}

	@Override
	public boolean isUpdating() {
		return this.updating;
	}
}
