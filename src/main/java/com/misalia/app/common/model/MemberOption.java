package com.misalia.app.common.model;

/**
 * A member that a member cell offers: shown as the caption of its key, followed by its id.
 */
public interface MemberOption extends com.misalia.core.ui.selection.AppChoice {

    String getCaptionKey();

    Object getId();
}
