/*
 * Adapts a boolean property of a model for selection. It is selectable only when the model is not
 * disabled and either the given condition or, without one, the model's editability holds;
 * canSelect then decides. Setting a changed value calls applySelected and marks the model dirty.
 */
package com.misalia.app.common.list;

import com.misalia.basis.util.lang.ArrayUtil;

//---------------------------------------
// BooleanProperty から Boolean への変換用
// 選択可否の制限に使用する
//---------------------------------------

public abstract class BooleanPropertyAccessor implements BooleanSelection {

	private static final Class logClass = BooleanPropertyAccessor.class;

	protected BooleanPropertyAccessor(UiModel model) {
		this(model, null);
	}

	protected BooleanPropertyAccessor(UiModel model, Condition context){
		ArrayUtil.checkNotNull(model, logClass, "AbstractUiModelBooleanPropertyAccessor", "model");
		this.model = model;
		this.context = context;
	}

	private final UiModel model;
	private final Condition context;

	@Override
	public final boolean isSelectable() {
		if(!isAvailable()) return false;
		return canSelect();
	}

	private boolean isAvailable(){

		if(model.isDisabled()) return false;

		return null==context ? model.isEditable() : context.evaluate();
	}

	public boolean canSelect() {
		return true;
	}

	@Override public boolean isSelected() {
		return false;
	}

	@Override
	public final void setSelected(boolean selected) {
		// An unchanged value returns early, so the model is not marked dirty.
		if(selected == isSelected()) return;
		applySelected(selected);
		model.markDirty();
	}

	public void applySelected(boolean selected) {
	}

}
