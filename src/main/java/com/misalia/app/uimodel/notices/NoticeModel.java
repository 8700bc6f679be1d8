package com.misalia.app.uimodel.notices;

/**
 * The notices that a dialog shows beside its own content, and the one selected of them.
 */
public interface NoticeModel {

    /** The notice selected now; null when there is none. */
    Object getNotice();
}
