package com.misalia.app.common.model;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * The base of the settings and editor models (the name that the Contributor and Browser screens use for {@link PropertyOwner}).
 */
public abstract class SettingsModel extends PropertyOwner {

    protected SettingsModel() {
        super();
    }

    protected SettingsModel(ModelContext context) {
        super(context);
    }

    protected SettingsModel(PropertyOwner parent) {
        super(parent);
    }

    protected SettingsModel(PropertyOwner parent, ModelScope scope) {
        super(parent, scope);
    }

    protected SettingsModel(PropertyOwner parent, ModelContext context, ModelScope scope) {
        super(parent, context, scope);
    }

    /** Settings whose editing follows the given condition (an access context). */
    protected SettingsModel(PropertyOwner parent, Condition context, ModelScope scope) {
        super(parent, null == context || context instanceof ModelContext ? (ModelContext) context
                : ModelContext.of(context), scope);
    }

    /** Whether the settings may be changed now. */
    public boolean canEdit() {
        return isEditable();
    }

    @Override
    protected void applyState(Object state) {
        loadDocument(state);
    }

    /** Takes the object that the scope gives now (the document these settings are read from). */
    protected void loadDocument(Object document) {
    }

    /** Reads the settings' document again and tells the views. */
    public void reload() {
        loadDocument(getSubject());
        fireChanged();
    }
}
