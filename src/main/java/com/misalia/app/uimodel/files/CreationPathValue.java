/*
 * Read-only string view of the chosen file's absolute path for one creation method. It returns
 * null unless a file is set and the model's method equals this value's method, so the DEF_FILE and
 * BACKUP values never both show a path.
 */
package com.misalia.app.uimodel.files;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;

class CreationPathValue extends StringProperty<String> {


    final CreationModel owner;
    private final CreationMethod method;

    public CreationPathValue(CreationModel owner, PropertyOwner parent, CreationMethod method) {
        super(parent);
        this.owner = owner;
        this.method = method;
    }


    @Override
    public boolean isDirty() { return false; }
    @Override
    public String getValue() { return getPath(); }
    @Override
    public void setValue(String value) { /* ignore */ }


    public String getPath() {
        if (owner.file == null) return null;
        if (owner.creationMethod != method) return null;

        return owner.file.getAbsolutePath();
    }
}
