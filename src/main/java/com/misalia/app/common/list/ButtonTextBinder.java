/*
 * Binds a button's text to a value holder: updateView writes the holder's value, as text, into the
 * button, and matches compares the two; updateModel does nothing. The holder is held weakly, so
 * once it is collected updateView does nothing and matches reports true.
 */
package com.misalia.app.common.list;

import java.lang.ref.WeakReference;

import javax.swing.AbstractButton;

import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.binding.BindingUpdater;

class ButtonTextBinder implements BindingUpdater {

	//--------------------------------------
	//-- ログ
	//--------------------------------------

	private static final Class logClass = ButtonTextBinder.class;
	private static final LocalizedName logger = new LocalizedName(logClass);

	//--------------------------------------
	// インスタンス変数
	//--------------------------------------

	private final WeakReference<ValueHolder> targetRef;
	/**
	 * Set while updateView writes the button, so a re-entrant updateView returns at once;
	 * isUpdating exposes the flag to the binding framework.
	 */
	private boolean updating;

	//--------------------------------------
	// コンストラクタ
	//--------------------------------------

	ButtonTextBinder(ValueHolder target){
		this.targetRef = new WeakReference<ValueHolder>(target);
	}

	//--------------------------------------
	// ビュー更新
	//--------------------------------------

	@Override
	public void updateView(BindingNode node, Object component) {

		if(this.updating) return;

		ValueHolder target = targetRef.get();
		if(null == target) return;

		this.updating = true;
		try {

			// The component must be an AbstractButton; any other type throws ClassCastException.
			AbstractButton button = (AbstractButton)component;
			String text = Charsets.toText(target.getValue());
			logger.trace(text);
			button.setText(text);

		} finally {
			this.updating = false;
		}

	}

	/**
	 * 使用しない。
	 */
	public void updateModel(Object component, BindingNode node){
	}

	/**
	 * ビューとモデルの一致チェック。
	 */
	@Override
	public boolean matches(BindingNode node,
			Object component) {
		ValueHolder target = targetRef.get();
		// With the holder gone there is nothing to compare, so the view is treated as matching.
		if(null == target) return true;
		return ArrayUtil.isEqual(
				(Object)Charsets.toText(target.getValue()),
				(Object)((AbstractButton)component).getText());
	}

	/**
	 * 実行中ならTRUE。
	 */
	@Override public boolean isUpdating() {
		return this.updating;
	}

}
