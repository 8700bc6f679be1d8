package com.misalia.app.uimodel.content;

import com.misalia.basis.util.group.GroupListener;

/**
 * Holds what a window shows now (its selection state); the page switchers of its panels follow it.
 */
public interface ContentHolder<T> {

    /** What the window shows now. */
    T getContent();

    /** The switcher is told of each change of the content. */
    void register(GroupListener switcher);

    void unregister(GroupListener switcher);
}
