/*
 * String value bound to the expression of a TextEditModel's ledger mask; reads and writes go
 * straight to the owner's textModel, so reload must have run before either is used.
 */
package com.misalia.app.uimodel.text;

import com.misalia.app.common.binding.BaseModel;
import com.misalia.app.common.binding.BaseValueModel;

class TextValue extends BaseValueModel<String>
{

	final TextEditModel owner;

	public TextValue(final TextEditModel owner_, final BaseModel session) {
		super(session);
		owner = owner_;
	}

	public String getValue() {
		return owner.textModel.getExpression();
	}

	public void setValue(final String value) {
		owner.textModel.setExpression(value);
	}

	public void setObject(final Object object) {
		setValue((String) object);
	}

	@Override
	public Object getObject() {
		return getValue();
	}

}
