/*
 * Read-only text value showing the absolute path of the DocumentModel's file, but only while the
 * model's method matches this value's method; with no file or another method it reads null.
 */
package com.misalia.app.uimodel.admin;

import com.misalia.app.uimodel.files.CreationMethod;
import com.misalia.app.common.binding.BaseModel;
import com.misalia.app.common.ui.AbstractValueModel;

class FileValue extends AbstractValueModel<String>
{

	final DocumentModel owner;
	private final CreationMethod method;

	public FileValue(final DocumentModel owner_, final BaseModel parent, final CreationMethod method_) {
		super(parent);
		owner = owner_;
		method = method_;
	}

	public boolean isEnabled() {
		// Reports itself disabled; the file is changed through DocumentModel.setFile, not through
		// this value.
		return false;
	}

	public String getValue() {
		if (owner.file == null) {
			return null;
		}
		if (owner.method != method) {
			return null;
		}
		return owner.file.getAbsolutePath();
	}

	public void setValue(final String value) {
	}

	public void setObject(final Object object) {
		setValue((String) object);
	}

	@Override
	public Object getObject() {
		return getValue();
	}

}
