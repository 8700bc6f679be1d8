package com.misalia.app.common.spec;

import com.misalia.app.common.action.ActionItem;

/**
 * A trigger of a document spec as the document-spec editor's action list shows it: the action it
 * runs ({@code document.Trigger} is one).
 */
public interface ActionEntry {

    ActionItem getAction();
}
