package com.misalia.app.common.spec;

import com.misalia.app.common.action.ActionDefinition;

/**
 * A trigger of a document spec as the document-spec editor's action table edits it: the action it
 * runs ({@code document.Trigger} is one).
 */
public interface ActionBinding {

    ActionDefinition getAction();

    void setAction(ActionDefinition action);
}
