package com.misalia.app.common.document;

import com.misalia.app.common.action.ActionItem;

/**
 * A trigger of a document spec as the Contributor's action tab edits it: the action it runs
 * ({@link Trigger} is one).
 */
public interface ActionSlot {

    ActionItem getAction();

    void setAction(ActionItem action);
}
