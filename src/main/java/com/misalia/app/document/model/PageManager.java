/*
 * Declares the service that creates and tracks page sessions. createSession builds an
 * EditorSession from a Label, Format and Edition, and sessions are later found by PageId or by
 * Label. Render contexts are listed four ways: all, pending, active, or for one UserPosition.
 * Listeners are added through addListener, while getListener returns a single TaskListener.
 */
package com.misalia.app.document.model;

import com.misalia.app.ledger.model.UserPosition;
import com.misalia.basis.data.entity.Format;
import com.misalia.basis.label.Label;
import com.misalia.basis.service.Service;
import com.misalia.app.document.model.Position;
import com.misalia.basis.util.exec.TaskListener;

import java.util.List;

/**
 * Manager of page sessions
 */
public interface PageManager extends Service {
    EditorSession createSession(Label aLabel,
			Format aFormat, Edition anEdition);

	void setPageActive(PageItem aItem,
				boolean aActive);

	Runnable scheduleRefresh(PageId aPage,
			Position aHandler, boolean aPending);

	EditorSession getSession(PageId aPageId);

    EditorSession findSession(Label aLabel);

	List<RenderContext> listRenderContexts();

	List<RenderContext> listPending();

	List<RenderContext> listActive();

	List<RenderContext> listFor(UserPosition aPosition);

	List<Edition> listEditions();

	/**
	 * Takes a sender, a message and varargs arguments; calling it with no arguments passes an
	 * empty array.
	 */
	void log(Object aSender,
        String aMessage, Object... anArguments);

	void addListener(TaskListener aListener);

	TaskListener getListener();
}
