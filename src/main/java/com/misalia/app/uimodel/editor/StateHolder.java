/*
 * Holds a value with an extra object behind a veto chain: a change is offered to the chain's
 * listeners as a pair of the new value and extra and applied only if the chain lets it through,
 * unless forced. A boolean state maps to the onValue or offValue given at construction. The owner
 * is told after every attempt, accepted or vetoed, and a runtime exception from the chain puts the
 * value, extra and previous fields back before it is rethrown. Many public methods are aliases of
 * setValue, setState and the getters.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.basis.support.veto.Vetoable;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.text.Strings;

public final class StateHolder<S> implements com.misalia.app.uimodel.state.ViewHolder<S> {

    private final PropertyOwner owner;
    private final VetoChain listener;
    /**
     * Values picked by setState(false) and setState(true); the constructor takes offValue before
     * onValue.
     */
    private final S offValue;
    private final S onValue;

    private S value;
    private Object extra;
    /**
     * During a change these hold the state before it; once applyValue ends they equal the current
     * state again.
     */
    private S previousValue;
    private Object previousExtra;
    /**
     * True only while applyValue runs, from offering the change until just before the owner is
     * told.
     */
    private boolean changing;

    public StateHolder(PropertyOwner owner, VetoChain listener, S offValue, S onValue) {
        this.owner = owner;
        this.listener = listener;
        this.onValue = onValue;
        this.offValue = offValue;
    }

    public final S getValue() {
        return value;
    }

    public final Object getExtra() {
        return extra;
    }

    public final S getPreviousValue() {
        return previousValue;
    }

    public final Object getPreviousExtra() {
        return previousExtra;
    }

    /** The value. */
    @Override
    public final S getCurrentTarget() {
        return getValue();
    }

    /** The extra value. */
    @Override
    public final Object getCurrentState() {
        return getExtra();
    }

    @Override
    public final S getPreviousTarget() {
        return getPreviousValue();
    }

    @Override
    public final Object getPreviousState() {
        return getPreviousExtra();
    }

    /** Sets the value with its extra. */
    @Override
    public final void setCurrent(S target, Object state) {
        setValue(target, state);
    }

    /** Whether the value may be changed: while its owner is editable. */
    @Override
    public final boolean isEditable() {
        return owner.isEditable();
    }

    public final void setState(boolean newState) {
        setState(newState, false);
    }

    public final void setState(boolean newState, boolean forced) {
        // Unlike setValue there is no equality check, and extra is always set to null, so the
        // chain and the owner are asked even when the value is already in place.
        S newValue = valueFor(newState);
        applyValue(newValue, null, forced);
    }

    private S valueFor(boolean newState) {
        return newState ? onValue : offValue;
    }

    public final void setValue(S newValue) {
        setValue(newValue, null);
    }

    public final void setValue(S newValue, Object extra) {
        // Both the value and the extra must match to skip; the same value with a new extra still
        // goes to the chain.
        if (Strings.equal(getValue(), newValue)
                && Strings.equal(this.extra, extra)) {
            return;
        }

        requestValue(newValue, extra);
    }

    private void requestValue(S newValue, Object extra) {
        applyValue(newValue, extra, false);
    }

    private void applyValue(S newValue, Object extra, boolean forced) {
        S oldValue = this.value;
        Object oldExtra = this.extra;

        previousValue = value;
        previousExtra = this.extra;
        changing = true;
        try {
            // forced skips the veto, but the chain's listeners still get fire once the value is
            // stored.
            if (forced || listener.tryProceed(new Pair(newValue, extra))) {
                this.value = newValue;
                this.extra = extra;
                listener.fire();
            }

            // Previous is reset to the state after the attempt, so isChanging is false once this
            // returns; a vetoed change leaves the old value and extra in place.
            previousValue = value;
            previousExtra = this.extra;
            changing = false;
            // The owner is told even when the chain vetoed the change.
            owner.fireChanged();
        } catch (RuntimeException e) {
            // restore the state from before the change
            value = oldValue;
            this.extra = oldExtra;
            previousValue = oldValue;
            previousExtra = oldExtra;
            changing = false;
            throw e;
        }
    }

    public final boolean isChanging() {
        if (!changing) {
            return false;
        }

        // While tryProceed runs the new value is not stored yet and previous equals it, so this is
        // false; it can be true only inside listener.fire, after the new value is stored and
        // before previous is reset.
        return Strings.differ(previousValue, getValue());
    }

    public void addListener(Vetoable handler) {
        listener.addListener(handler);
    }

    public void removeListener(Vetoable handler) {
        listener.removeListener(handler);
    }

    public void add(Vetoable handler) {
        addListener(handler);
    }

    public void attach(Vetoable handler) {
        addListener(handler);
    }

    public void remove(Vetoable handler) {
        removeListener(handler);
    }

    /** Sets the value with its extra data. */
    public final void update(S newValue, Object extra) {
        setValue(newValue, extra);
    }

    public final void fire(S newValue) {
        setValue(newValue);
    }

    public final void update(boolean newState) {
        setState(newState);
    }

    public final void setEnabled(boolean newState, boolean forced) {
        setState(newState, forced);
    }

    public final S getSelected() {
        return getValue();
    }

    public final void select(S newValue) {
        setValue(newValue);
    }

    public final void select(S newValue, Object extra) {
        setValue(newValue, extra);
    }
}
