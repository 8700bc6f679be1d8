package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.swing.action.WeakListenerSet;
import com.misalia.basis.util.event.ChangeListener;
import com.misalia.basis.util.lang.Equality;
import com.misalia.basis.util.codec.Pair;

/**
 * Model infrastructure for a property whose changes are checked by a listener
 * set and reported to the owning model.
 *
 * @param <S>
 *            the type of the property value.
 */
public final class StateProperty<S> {

    private final com.misalia.app.common.ui.PropertyOwner owner;

    private final WeakListenerSet changeHandler;

    private final S defaultValue;

    private final S alternateValue;

    private S value;
    private Object extra;
    private S oldValue;
    private Object oldExtra;

    private boolean changing;

    public StateProperty(com.misalia.app.common.ui.PropertyOwner owner,
            WeakListenerSet changeHandler,
            S defaultValue,
            S alternateValue) {
        this.owner = owner;
        this.changeHandler = changeHandler;
        this.defaultValue = defaultValue;
        this.alternateValue = alternateValue;
    }

    public final S getValue() {
        return value;
    }

    public final Object getExtra() {
        return extra;
    }

    public final S getOldValue() {
        return oldValue;
    }

    public final Object getOldExtra() {
        return oldExtra;
    }

    public final void setChoice(boolean choice) {
        setChoice(choice, false);
    }

    /** Takes the choice. */
    public final void update(boolean choice, boolean force) {
        setChoice(choice, force);
    }

    public final void setChoice(boolean choice, boolean force) {
        commitValue(chooseValue(choice), null, force);
    }

    private S chooseValue(boolean choice) {
        return choice ? alternateValue : defaultValue;
    }

    public final void setValue(S newValue) {
        setValue(newValue, null);
    }

    public final void setValue(S newValue, Object newExtra) {
        // A call is skipped only when both value and extra are equal. setChoice has no such check
        // and always reaches commitValue.
        if (Equality.equal(getValue(), newValue) && Equality.equal(extra, newExtra)) {
            return;
        }
        applyValue(newValue, newExtra);
    }

    private void applyValue(S newValue, Object newExtra) {
        commitValue(newValue, newExtra, false);
    }

    /**
     * Snapshots the prior value and extra so that a RuntimeException from the veto check, the
     * listeners or the owner notification restores them, clears the changing flag and is then
     * rethrown.
     */
    private void commitValue(S newValue, Object newExtra, boolean force) {
        S prevValue = value;
        Object prevExtra = this.extra;
        // While changing is true, oldValue and oldExtra hold the pair being replaced, so
        // isChanging and listeners can compare old and new.
        oldValue = value;
        oldExtra = this.extra;
        changing = true;
        try {
            // With force the listener veto is skipped. If a listener rejects the pair, the value
            // stays as it was, but the owner is still notified.
            if (force || changeHandler.allowsRun(new Pair<>(newValue, newExtra))) {
                value = newValue;
                this.extra = newExtra;
                changeHandler.runOnEdt();
            }
            // After the step, old equals current, so isChanging reports false once the change is
            // over.
            oldValue = value;
            oldExtra = this.extra;
            changing = false;
            owner.fireChanged();
        } catch (RuntimeException ex) {
            value = prevValue;
            this.extra = prevExtra;
            oldValue = prevValue;
            oldExtra = prevExtra;
            changing = false;
            throw ex;
        }
    }

    /**
     * Tells whether a change is in progress that moves the value away from the
     * old one.
     */
    public final boolean isChanging() {
        // True only inside commitValue, between setting and clearing the flag, and only while the
        // value differs from the one being replaced.
        if (!changing) {
            return false;
        }
        return Equality.differ(oldValue, getValue());
    }

    /** The name that the value-setting commands give {@link #setValue(Object, Object)}. */
    public final void set(S newValue, Object newExtra) {
        setValue(newValue, newExtra);
    }

    /** The name that the value-setting commands give {@link #getExtra()}: the key of the value. */
    public final Object getKey() {
        return getExtra();
    }

    /** The scope of the value, which the dimension tabs keep when they change the value. */
    public final Object getScope() {
        return getExtra();
    }

    /** The object that goes with the value: what the view stack's pages show. */
    public final Object getSelected() {
        return getExtra();
    }

    public final Object getSelection() {
        return getSelected();
    }

    /** Selects the value, with no object. */
    public final void select(S newValue) {
        setValue(newValue);
    }

    /** Takes the alternate value when the choice is true, else the default. */
    public final void select(boolean choice) {
        setChoice(choice);
    }

    /**
     * Tells the listeners and the owner of the value again, so pages built on it are built anew; with
     * force no listener may veto.
     */
    public final void refresh(boolean force) {
        commitValue(value, extra, force);
    }

    public final S get() {
        return getValue();
    }

    /** While a change is made, the value it replaces. */
    public final S getPrevious() {
        return getOldValue();
    }

    public final void set(S newValue) {
        setValue(newValue);
    }

    public void addListener(ChangeListener listener) {
        changeHandler.addListener(listener);
    }

    public void removeListener(ChangeListener listener) {
        changeHandler.removeListener(listener);
    }
}
