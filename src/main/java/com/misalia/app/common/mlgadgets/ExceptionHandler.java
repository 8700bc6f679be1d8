package com.misalia.app.common.mlgadgets;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.inject.Inject;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.util.logging.LocalizedName;

/**
 * Handles runtime {@code Exception}s and {@code Error}s. Throwables caught on other threads are
 * handled on the event dispatch thread.
 *
 * <p>Throwables of specific types can be handled differently by registering a handler with
 * {@link #registerSpecialHandler(Class, Consumer)}.
 */
public final class ExceptionHandler
    implements Thread.UncaughtExceptionHandler {

  /**
   * A placeholder owner, so dialogs have a frame even before setFrame is called.
   */
  private static JFrame frame = new JFrame();
  /**
   * Static, so handlers are shared by every instance and kept for the life of the class.
   */
  private static final List<SpecialHandler> specialHandlers = new ArrayList<>();

  private final DocumentSource reporter;

  private static final Class ownerType = ExceptionHandler.class;
  private static final LocalizedName log = new LocalizedName(ownerType);

  /** Registers the {@code Frame} as the owner of the dialogs to open. */
  public static void setFrame(JFrame frame0) {
    // A null frame is ignored, and the previously registered owner stays in place.
    if (frame0 == null) return;
    frame = frame0;
  }

  /** Constructor. */
  @Inject
  public ExceptionHandler(DocumentSource messageFormter) {
    this.reporter = messageFormter;
  }

  /**
   * Registers a handler for throwables of the given type.
   */
  public static void registerSpecialHandler(Class<? extends Throwable> type, Consumer<Throwable> consumer) {
    // isInstance also matches subclasses of the registered type.
    specialHandlers.add(new SpecialHandler(type::isInstance, consumer));
  }

  @Override
  public void uncaughtException(Thread thread0, Throwable throwable) {
    if (SwingUtilities.isEventDispatchThread()) {
      handle(throwable);
    } else {
      // launch in event thread
      try {
        // invokeAndWait blocks the failing thread until the event thread has finished handling the
        // throwable.
        SwingUtilities.invokeAndWait(new ExceptionTask(this, throwable));
      } catch (InterruptedException ie) {
          // Restores the interrupt flag. In this case the throwable is not reported.
          Thread.currentThread().interrupt();
      } catch (InvocationTargetException ite) {
          // Prints the failure that came from inside handle itself.
          ite.getCause().printStackTrace();
      }

    }
  }

  /**
   * Handles the exception. This method should be called from the AWT thread.
   *
   * <p>Unless a special handler matches, the {@code Throwable} is shown in {@code MessageNotifier}.
   */
  public void handle(Throwable throwable) {
    log.trace("Caught a throwable [" + throwable + "]");
    // Handlers are checked in registration order. The first match wins and skips the dialog and
    // the stack trace.
    for (SpecialHandler handler : specialHandlers) {
      if (handler.predicate().test(throwable)) {
        log.trace("Special Handle");
        handler.handler().accept(throwable);
        return;
      }
    }
    MessageNotifier notifier = new MessageNotifier(frame, reporter);
    notifier.notifyException(throwable);
    throwable.printStackTrace();
  }

  /**
   * A handler applied to throwables that match the predicate.
   */
  public record SpecialHandler(
    Predicate<Throwable> predicate,
    Consumer<Throwable> handler){
  }
}
