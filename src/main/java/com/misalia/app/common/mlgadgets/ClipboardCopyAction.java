package com.misalia.app.common.mlgadgets;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

import com.misalia.app.common.list.Executable;
import com.misalia.app.common.framework.BusyIndicator;

/**
 * Subclasses supply the Transferable, and the busy indicator runs while it is built and placed on
 * the clipboard.
 */
public abstract class ClipboardCopyAction extends Executable
implements ClipboardOwner, com.misalia.framework.ui.command.Command
{
    private final Clipboard clipboard;
    protected final BusyIndicator progressTracker;

    /** The log that the copy reports to: the one that the screen handed, or one over the task service it handed; null otherwise. */
    protected com.misalia.basis.log.Log log;

    /** The same indicator, which the copy actions hand their writers. */
    protected final BusyIndicator configuration;
    /** The same indicator, which the editors' copy actions hand their exporters. */
    protected final BusyIndicator settings;
    /** The same indicator, which the candidate editor's copy hands its writer. */
    protected final BusyIndicator options;
    /** The same indicator, which the translation tables' copy hands its writer. */
    protected final BusyIndicator format;
    /** The same indicator, which the account list's copy hands its exporter. */
    protected final BusyIndicator service;

    /**
     * A copy that reports to what the screen hands it (a task service or a message handler; see
     * {@link ClipboardWorker}); a busy indicator is taken as it is by the other constructor.
     */
    public ClipboardCopyAction(Clipboard clipboard, Object reporter) {
        this(clipboard, ClipboardWorker.indicatorOf(reporter));
        this.log = reporter instanceof com.misalia.basis.log.Log ? (com.misalia.basis.log.Log) reporter
                : reporter instanceof com.misalia.basis.tasks.TaskService
                        ? com.misalia.basis.log.Log.of((com.misalia.basis.tasks.TaskService) reporter) : null;
    }

    public ClipboardCopyAction(
            Clipboard     clipboard, 
            BusyIndicator progressTracker
    )
    {
        this.clipboard = clipboard;
        this.progressTracker = progressTracker;
        this.configuration = progressTracker;
        this.settings = progressTracker;
        this.options = progressTracker;
        this.format = progressTracker;
        this.service = progressTracker;
    }
    
    @Override
    protected final void doExecute()
    {
        progressTracker.start();
        try
        {
            clipboard.setContents(createTransferable(), this);
        }
        finally
        {
            // Called in finally, so the indicator stops even when createTransferable or
            // setContents throws.
            progressTracker.stop();
        }
    }

    /**
     * Losing ownership needs no action, since this class keeps no reference to the contents.
     */
    @Override
    public void lostOwnership(
            Clipboard clipboard, 
            Transferable contents)
    {
    }
    
    public abstract Transferable createTransferable();

}
