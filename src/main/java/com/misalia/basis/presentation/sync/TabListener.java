package com.misalia.basis.presentation.sync;

/**
 * A view that follows a guarded change of the shown target (a tab, a page): it may veto the
 * change, and it is told when the change is cancelled, applied, and when it is let go. The
 * implementations use one of several names for each step; each name falls back to the next.
 */
public interface TabListener {

    /** True stops the change to the target. */
    default boolean vetoes(Object target) {
        return vetoesChange(target);
    }

    default boolean vetoesChange(Object target) {
        return isFor(target);
    }

    default boolean isFor(Object target) {
        return canClose(target);
    }

    default boolean canClose(Object target) {
        return false;
    }

    /** The change was refused. */
    default void cancel() {
        cancelChange();
    }

    default void cancelChange() {
        activate();
    }

    default void activate() {
        onOpen();
    }

    default void onOpen() {
    }

    /** The change was made: the view shows the new state. */
    default void proceed() {
        changeApplied();
    }

    default void changeApplied() {
        refresh();
    }

    default void refresh() {
        refreshTabState();
    }

    default void refreshTabState() {
    }

    /** The view is no longer told of changes. */
    default void dispose() {
        deactivate();
    }

    default void deactivate() {
        onStop();
    }

    default void onStop() {
    }
}
