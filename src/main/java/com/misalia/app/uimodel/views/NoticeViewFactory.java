package com.misalia.app.uimodel.views;

/**
 * What makes the views of the notice screens: the notice list hands it on to the notice editor's
 * dialog and panel.
 */
public interface NoticeViewFactory {
}
