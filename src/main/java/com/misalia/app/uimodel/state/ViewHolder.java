package com.misalia.app.uimodel.state;

/**
 * The state that a screen's panels follow, as the panels read it: the target that is chosen
 * now with the state (the extra value) that goes with it, the ones chosen before the change under
 * way, and whether it may be changed.
 *
 * @param <S> the type of the targets.
 */
public interface ViewHolder<S> {

    S getCurrentTarget();

    Object getCurrentState();

    S getPreviousTarget();

    Object getPreviousState();

    /** Chooses the target with the state that goes with it. */
    void setCurrent(S target, Object state);

    boolean isEditable();
}
