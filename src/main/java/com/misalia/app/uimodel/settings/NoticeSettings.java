package com.misalia.app.uimodel.settings;

import com.misalia.app.uimodel.files.ViewEvent;

/**
 * The settings of the notices that a user may have (the notice action asks whether one is
 * selected).
 */
public final class NoticeSettings {

    /** The notice of a form's execution. */
    public static final ViewEvent EXECUTION_NOTICE_SETTING_SELECTED = ViewEvent.EXECUTION_NOTICE_SETTING_SELECTED;

    private NoticeSettings() {
    }
}
