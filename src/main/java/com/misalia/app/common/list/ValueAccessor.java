/*
 * Editable value bound to a model. setValue checks editability (the model's first, then canEdit),
 * skips equal values, writes through applyValue, marks the model dirty when autoDirty is set, and
 * always notifies the model.
 */
package com.misalia.app.common.list;

import com.misalia.basis.util.lang.ArrayUtil;

public abstract class ValueAccessor<T> implements ValueHolder<T> {

	//----------------------------------------------------------
	//-- リンク
	//----------------------------------------------------------

	private final UiModel model;

	//----------------------------------------------------------
	//-- コンストラクタ
	//----------------------------------------------------------

	protected ValueAccessor(UiModel model) {
		// By default, every change marks the model dirty.
		this(model, true);
	}

	protected ValueAccessor(UiModel model, boolean autoDirty){
		this.model = model;
		this.autoDirty = autoDirty;
	}

	//----------------------------------------------------------
	//-- 値アクセス
	//----------------------------------------------------------

	@Override
	public final boolean isEditable() {
		if(!model.isEditable()) return false;
		return canEdit();
	}

	protected boolean canEdit() {
		return true;
	}

	@Override
	public final void setValue(T value) {

		// Throws rather than ignoring the write when the model or canEdit forbids editing.
		if(!isEditable()) throw new IllegalStateException("Not editable!!");

		// Equal values return before applyValue, so the model is neither marked dirty nor
		// notified.
		if(ArrayUtil.isEqual(value, getValue())) return;

		applyValue(value);

		//-- 変更フラグON
		if(autoDirty) this.model.setDirty(true);

		//-- 変更通知
		this.model.notifyChanged();
	}

	public abstract void applyValue(T value);

	//----------------------------------------------------------
	//-- 自動ダーティ有無
	//----------------------------------------------------------

	private final boolean autoDirty;

}
