package com.misalia.app.common.mlgadgets;

import java.awt.datatransfer.Clipboard;
import java.io.Reader;

import com.misalia.app.common.framework.BusyIndicator;
import com.misalia.app.common.list.Executable;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.BackgroundTask;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageHandler;
import com.misalia.basis.tasks.TaskMessage;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.util.csv.CsvHandler;
import com.misalia.basis.util.csv.CsvReaderPrinter;

/**
 * The base of the editors' clipboard actions (paste, import, export): it may run while the owning
 * model is enabled and {@link #canRun()} (by default {@link #canPaste()}, {@link #isPasteEnabled()}:
 * while the model is editable) holds. A subclass either gives the handler that the clipboard's
 * tab-separated text is read into ({@link #createRecordHandler()}, {@link #createPasteSource()}),
 * or the background task that does the work (one of {@link #createWorker()},
 * {@link #createExportTask()}, {@link #createExportJob()}, {@link #createTask()},
 * {@link #createJob()}, {@link #createCopyTask()}, {@link #createImportWorker()}: each asks the next
 * by default). A subclass that is a
 * {@link Runnable} is run once a handler has read the text; a task is handed the subclass itself to
 * call when it ends.
 */
public abstract class ClipboardWorker extends Executable implements com.misalia.framework.ui.command.Command {

    /** The clipboard that the action reads or writes. */
    protected final Clipboard clipboard;

    /** The same clipboard, as some subclasses read it. */
    protected final Clipboard contents;

    /** The same clipboard, as the candidate editor's paste reads it. */
    protected final Clipboard clipboardData;

    /** The model that owns the action. */
    protected final UiModel model;

    /** Where progress and messages are reported (the model's configuration); may be null. */
    protected final BusyIndicator progress;

    protected ClipboardWorker(Clipboard clipboard, UiModel model, BusyIndicator configuration) {
        this.clipboard = clipboard;
        this.contents = clipboard;
        this.clipboardData = clipboard;
        this.model = model;
        this.progress = configuration;
    }

    /**
     * What a screen hands its clipboard actions to report to (a busy indicator, a task service, a
     * message handler) as a busy indicator, and for an action that hands itself to its task (a
     * paste's importer) where that action reports; anything else is told nothing.
     */
    public static BusyIndicator indicatorOf(final Object reporter) {
        if (reporter instanceof BusyIndicator) {
            return (BusyIndicator) reporter;
        }
        if (reporter instanceof ClipboardWorker) {
            return indicatorOf(((ClipboardWorker) reporter).progress);
        }
        if (reporter instanceof TaskService) {
            return indicatorOf((TaskService) reporter);
        }
        if (reporter instanceof MessageHandler) {
            return indicatorOf((MessageHandler) reporter);
        }
        return new BusyIndicator() {
            @Override
            public void start() {
            }

            @Override
            public void stop() {
            }

            @Override
            public void show(Message message) {
            }
        };
    }

    /** The busy state and messages of a task service as a busy indicator. */
    static BusyIndicator indicatorOf(final TaskService service) {
        return new BusyIndicator() {
            @Override
            public void start() {
                service.taskStarted();
            }

            @Override
            public void stop() {
                service.taskFinished();
            }

            @Override
            public void show(Message message) {
                if (message instanceof TaskMessage) {
                    service.show((TaskMessage) message);
                }
            }
        };
    }

    /** A message handler as a busy indicator that shows the messages and no busy state. */
    static BusyIndicator indicatorOf(final MessageHandler handler) {
        return new BusyIndicator() {
            @Override
            public void start() {
            }

            @Override
            public void stop() {
            }

            @Override
            public void show(Message message) {
                handler.showMessage(message);
            }
        };
    }

    @Override
    public boolean canExecute() {
        return (null == model || !model.isDisabled()) && canRun();
    }

    /** Whether the action may run now: by default, whether it may paste. */
    protected boolean canRun() {
        return canPaste();
    }

    /** Whether the clipboard's text may be taken in now: while the model is editable. */
    protected boolean canPaste() {
        return isPasteEnabled();
    }

    protected boolean isPasteEnabled() {
        return null == model || model.isEditable();
    }

    @Override
    protected void doExecute() {
        Object handler = createRecordHandler();
        if (handler instanceof CsvHandler) {
            readInto((CsvHandler) handler);
            return;
        }
        Object task = createWorker();
        if (task instanceof BackgroundTask) {
            ((BackgroundTask<?, ?>) task).start();
        } else if (task instanceof Executable) {
            ((Executable) task).execute();
        } else if (task instanceof Runnable) {
            ((Runnable) task).run();
        } else if (task instanceof com.misalia.basis.util.job.Job) {
            ((com.misalia.basis.util.job.Job) task).start();
        }
    }

    /** Reads the clipboard's tab-separated text into the handler, then runs this action's follow-up. */
    private void readInto(CsvHandler handler) {
        if (null != progress) {
            progress.start();
        }
        try (Reader reader = FormUtil.readClipboard(clipboard, null == progress ? Notifier.DEFAULT : progress)) {
            if (null == reader) {
                return;
            }
            new CsvReaderPrinter(handler, '\t').print(reader);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            if (null != progress) {
                progress.stop();
            }
        }
        if (this instanceof Runnable) {
            ((Runnable) this).run();
        }
    }

    /** The handler that the clipboard's text is read into; none by default. */
    protected Object createRecordHandler() {
        return createPasteSource();
    }

    protected Object createPasteSource() {
        return null;
    }

    /** The background task that does the work; by default {@link #createExportTask()}. */
    protected Object createWorker() {
        return createExportTask();
    }

    protected Object createExportTask() {
        return createExportJob();
    }

    protected Object createExportJob() {
        return createTask();
    }

    protected Object createTask() {
        return createJob();
    }

    protected Object createJob() {
        return createCopyTask();
    }

    protected Object createCopyTask() {
        return createImportWorker();
    }

    protected Object createImportWorker() {
        return createOperation();
    }

    /** The work that the paste starts (the label table's paste gives one); none by default. */
    protected Object createOperation() {
        return null;
    }
}
