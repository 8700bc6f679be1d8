package com.misalia.app.swing.common;

import com.misalia.app.uimodel.state.ViewHolder;

import java.util.Objects;

/**
 * A choice of a target and the state that goes with it on a view holder (a menu or tab entry of a
 * screen): choosing it sets both, and it is chosen while the holder has both.

 *
 * @param <S> the type of the targets.
 */
public class ViewItem<S> {

    private final ViewHolder<S> holder;
    private final S target;
    private final Object state;

    public ViewItem(ViewHolder<S> holder, S target, Object state) {
        this.holder = holder;
        this.target = target;
        this.state = state;
    }

    public void choose() {
        holder.setCurrent(target, state);
    }

    public boolean isChosen() {
        return Objects.equals(target, holder.getCurrentTarget())
                && Objects.equals(state, holder.getCurrentState());
    }

    public S getTarget() {
        return target;
    }
}
