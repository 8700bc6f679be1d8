package com.misalia.app.uimodel.process;

import com.misalia.app.uimodel.notices.NoticeModel;

/**
 * The process that a contributor has chosen, as the process dialog shows it beside its notices.
 */
public interface ProcessSelection extends NoticeModel {
}
