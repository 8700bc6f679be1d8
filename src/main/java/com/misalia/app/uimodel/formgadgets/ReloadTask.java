package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.ui.BackgroundTask;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.domain.model.key.EditionKey;
import com.misalia.app.gadgets.engine.results.GadgetResult;
import com.misalia.basis.core.data.Ref;

/**
 * Reads a form's documents for a point of view in the background: the gadget factory's request
 * goes to the server, and its result replaces the form's state. A pending request is the form's
 * pending state, with its callback, from its start.
 */
final class ReloadTask extends BackgroundTask<GadgetResult, Object> {
  final FormGadgetModel form;
  final Ref<EditionKey> source;
  final int index;
  final PointOfView state;
  final boolean pending;
  final Object callback;

  ReloadTask(FormGadgetModel form, PropertyOwner model, Ref<EditionKey> source, int index, PointOfView state, boolean pending, Object callback, Configuration log) {
    super(model, log);
    this.form = form;
    this.source = source;
    this.index = index;
    this.state = state;
    this.pending = pending;
    this.callback = callback;
  }

  @Override
  public boolean prepare() {
    if (pending) {
      final PendingState request = new PendingState(source, state);
      request.result = callback;
      form.pendingResult.set(request);
    }
    return true;
  }

  /**
   * The index (the version of the form list's structure that the form holds) lets the server leave
   * the structure out where it is current.
   */
  @Override
  protected Object compute() {
    return form.getExecutor().execute(form.pageStore.createModel(form.getDocumentModel(), Ref.valueOf(source), index, state, form.getViewSettings(), form.modified));
  }

  @Override
  public void onSuccess(GadgetResult result) {
    form.applyResult(result);
    // The pages that follow the form show it again once the task has ended (the form no longer busy).
    javax.swing.SwingUtilities.invokeLater(form::fireViews);
  }

  @Override
  public void onError(Throwable error) {
    configuration.log(FormMessages.LOGGER.message("036", new Object[]{form.getCurrentData(), error.getMessage()}));
    form.pageStore.reset();
  }
}
