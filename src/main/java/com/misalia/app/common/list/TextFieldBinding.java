package com.misalia.app.common.list;

import java.lang.ref.WeakReference;

import javax.swing.text.JTextComponent;

import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.binding.BindingUpdater;

/**
 * Keeps a text component and a value holder in step both ways: the view takes the value's text,
 * and an edit writes the text back to the value when autoCommit is set. A value that can't be
 * edited shows read-only; a field that its panel made read-only stays so.
 */
class TextFieldBinding implements BindingUpdater {

	private final WeakReference<ValueHolder> targetRef;
	private final boolean autoCommit;
	private boolean updating;
	private boolean readOnly;

	TextFieldBinding(ValueHolder target, boolean autoCommit) {
		// Held weakly like the other bindings: once the holder is collected, updates are skipped.
		this.targetRef = new WeakReference<ValueHolder>(target);
		this.autoCommit = autoCommit;
	}

	@Override
	public void updateView(BindingNode node, Object component) {
		if (this.updating) return;
		ValueHolder target = targetRef.get();
		if (null == target) return;
		this.updating = true;
		try {
			((JTextComponent) component).setText(Charsets.toText(target.getValue()));
			if (editabilityChanged((JTextComponent) component, target)) {
				readOnly = !readOnly;
				((JTextComponent) component).setEditable(!readOnly);
			}
		} finally {
			this.updating = false;
		}
	}

	/**
	 * Writes the component's text to the value, when autoCommit is set and the value is editable.
	 */
	@SuppressWarnings("unchecked")
	void updateModel(Object component, BindingNode node) {
		ValueHolder target = targetRef.get();
		if (null == target || !autoCommit || !target.isEditable()) return;
		this.updating = true;
		try {
			target.setValue(((JTextComponent) component).getText());
		} finally {
			this.updating = false;
		}
	}

	@Override
	public boolean matches(BindingNode node, Object component) {
		ValueHolder target = targetRef.get();
		if (null == target) return true;
		return !editabilityChanged((JTextComponent) component, target)
				&& ArrayUtil.isEqual((Object) Charsets.toText(target.getValue()),
				(Object) ((JTextComponent) component).getText());
	}

	/** Whether the field is to turn read-only (or editable again, when this binding turned it so). */
	private boolean editabilityChanged(JTextComponent component, ValueHolder target) {
		return readOnly ? target.isEditable() : component.isEditable() && !target.isEditable();
	}

	@Override
	public boolean isUpdating() {
		return this.updating;
	}
}
