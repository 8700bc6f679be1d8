package com.misalia.app.common.list;

import java.lang.ref.WeakReference;

import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.binding.BindingUpdater;

/**
 * Shows the text of a value holder in one text property of a component, the way ButtonTextBinder
 * does for a button; the component is never written back. The holder is held weakly: once it is
 * collected, updates are skipped and the view counts as synchronized.
 */
abstract class TextViewBinding implements BindingUpdater {

	private final WeakReference<ValueHolder> targetRef;
	private boolean updating;

	TextViewBinding(ValueHolder target) {
		this.targetRef = new WeakReference<ValueHolder>(target);
	}

	/** The text the component shows now. */
	abstract String shownText(Object component);

	abstract void show(Object component, String text);

	@Override
	public void updateView(BindingNode node, Object component) {
		if (this.updating) return;
		ValueHolder target = targetRef.get();
		if (null == target) return;
		this.updating = true;
		try {
			show(component, Charsets.toText(target.getValue()));
		} finally {
			this.updating = false;
		}
	}

	@Override
	public boolean matches(BindingNode node, Object component) {
		ValueHolder target = targetRef.get();
		if (null == target) return true;
		return ArrayUtil.isEqual((Object) Charsets.toText(target.getValue()),
				(Object) shownText(component));
	}

	@Override
	public boolean isUpdating() {
		return this.updating;
	}
}
