/*
 * Runs an optional main PermissionTask followed by contextual tasks, one at a time, through a
 * peeking iterator. Each call to run performs one step of the current task and moves on only when
 * that task reports done, so callers call run until isDone. status and nextStatus report on
 * whichever task is current. Failures are rethrown as ledger messages that carry the access key,
 * and contextual failures also carry the context type and label.
 */
package com.misalia.app.domain.core.ledger;

import com.google.common.collect.Iterators;
import com.google.common.collect.PeekingIterator;
import com.misalia.app.api.domain.task.PermissionTask;
import com.misalia.app.api.task.ContextualTask;
import com.misalia.app.common.execution.ExecutionContext;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.label.Label;
import com.misalia.basis.server.StatusTask;
import com.misalia.basis.server.TaskStatus;
import com.misalia.basis.util.lang.ChainLink;
import com.misalia.basis.util.status.Status;

import java.util.ArrayList;
import java.util.List;

public class PermissionTaskChain implements PermissionTask {
  /**
   * Shared cursor over the chain; it only moves forward and cannot be reset.
   */
  private final PeekingIterator<ChainLink> tasks;
  private final Label accessKey;
  /**
   * Holds the contextual tasks without the main task, so indexOf plus one gives a 1-based position
   * among them. The first contextual task gets 1 even when a main task runs before it. A task
   * listed twice gets the position of its first occurrence.
   */
  private final List<ContextualTask> extensions;

  public PermissionTaskChain(PermissionTask main, List<ContextualTask> tasks, Label key) {
    List<ChainLink> chain = new ArrayList<>();

    // A null main task is skipped, so the chain starts with the contextual tasks.
    if (main != null) chain.add(main);

    chain.addAll(tasks);
    this.tasks = Iterators.peekingIterator(chain.iterator());
    accessKey = key;
    extensions = tasks;
  }

  @Override
  public Status status() {
    // An exhausted chain reports IDLE.
    return tasks.hasNext()
        ? tasks.peek().status()
        : Status.IDLE;
  }

  /**
   * Runs the current task and moves on once it reports that it is done.
   */
  @Override
  public void run() {
    if (!tasks.hasNext()) return;

    ChainLink current = tasks.peek();

    try {
      if (current instanceof ContextualTask) {
        ContextualTask task = (ContextualTask) current;

        // The before and after hooks fire on every run call, not once per task, since a task may
        // need several calls to finish.
        task.beforeTask(extensions.indexOf(current) + 1, task.getContext());
      }

      current.run();

      if (current instanceof ContextualTask) {
        ContextualTask task = (ContextualTask) current;

        task.afterTask(extensions.indexOf(current) + 1, task.getContext());
      }
    } catch (Throwable t) {
      // Any throwable, errors included, is wrapped, and the iterator is not advanced, so the
      // failed task stays current.
      throw wrapError(current, t);
    }

    // Done is checked after afterTask has run.
    if (current.isDone()) tasks.next();
  }

  /**
   * Determine if this task is complete.
   *
   * @return <code>true</code> if this task is complete.
   */
  @Override
  public boolean isDone() {
    // With a null main task and an empty list, the chain is done from the start.
    return !tasks.hasNext();
  }

  public TaskStatus nextStatus() {
    if (!tasks.hasNext()) return null;

    ChainLink current = tasks.peek();

    // Only tasks that are StatusTask give a next status; others yield null.
    if (current instanceof StatusTask) return ((StatusTask) current).nextStatus();

    return null;
  }

  /**
   * Main-task errors use key "100" with the access key. Contextual errors use "101" and add the
   * context type and label. Issues from a MessageException are wrapped one by one, and other
   * throwables become one issue that keeps the cause. A task that is both kinds takes the first
   * branch.
   */
  private RuntimeException wrapError(ChainLink current, Throwable t) {
    if (current instanceof PermissionTask) {
      if (t instanceof MessageException) {
        MessageException te = (MessageException) t;

        return new CompositeException(toMessages("100", te.getMessages()));
      }

      Object[] array = { accessKey, t.getMessage() };

      return new CompositeException(LedgerMessages.emptyMessageKey.getMessage("100", array), t);
    }

    if (current instanceof ContextualTask) {
      ContextualTask contextual = (ContextualTask) current;
      ExecutionContext context = contextual.getContext();

      if (t instanceof MessageException) {
        MessageException te = (MessageException) t;

        return new CompositeException(toMessagesWithContext("101", te.getMessages(), context));
      }

      // Example: a contextual task failing with a plain exception yields one "101" message with
      // the access key, context type name, context label and exception message.
      Object[] array = { accessKey, context.getType().name(), context.label(), t.getMessage() };

      return new CompositeException(LedgerMessages.emptyMessageKey.getMessage("101", array), t);
    }

    // A task that is neither kind is wrapped with no ledger message.
    return new RuntimeException(t);
  }

  private List<Message> toMessages(String key, List<Message> messages) {
    List<Message> result = new ArrayList<>();

    // One "100" message per nested message, each pairing the access key with the original.
    for (Message msg : messages) result.add(LedgerMessages.emptyMessageKey.getMessage(key, new Object[] { accessKey, msg }));

    return result;
  }

  private List<Message> toMessagesWithContext(String key, List<Message> messages, ExecutionContext context) {
    List<Message> result = new ArrayList<>();

    for (Message msg : messages) result.add(LedgerMessages.emptyMessageKey.getMessage(key, new Object[] { accessKey, context.getType().name(), context.label(), msg }));

    return result;
  }
}
