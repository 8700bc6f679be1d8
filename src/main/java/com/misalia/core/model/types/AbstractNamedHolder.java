package com.misalia.core.model.types;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * A {@link NamedHolder} over a subclass's accessors: its label is the package name, its names the
 * submission route's, and it may be edited while it is active.
 */
public abstract class AbstractNamedHolder implements NamedHolder {

    public abstract Label getPackageName();

    public abstract void setPackageName(Label packageName);

    public abstract LocalizedString getSubmissionRoute();

    public abstract void setSubmissionRoute(LocalizedString names);

    public abstract boolean isActive();

    @Override
    public Label label() {
        return getPackageName();
    }

    @Override
    public void setLabel(final Label label) {
        setPackageName(label);
    }

    @Override
    public boolean isEditable() {
        return isActive();
    }

    @Override
    public LocalizedString getName() {
        return getSubmissionRoute();
    }

    @Override
    public void setName(final LocalizedString name) {
        setSubmissionRoute(name);
    }

    @Override
    public boolean isEnabled() {
        return isActive();
    }

    @Override
    public boolean hasPendingChange() {
        return false;
    }
}
