package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.catalog.attributes.Style;
import com.misalia.app.common.export.ExportSettings;
import com.misalia.app.common.splash.Splash;
import com.misalia.app.data.store.context.DataContext;
import com.misalia.app.data.store.records.RecordEntry;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.design.model.gadgets.GadgetModel;
import com.misalia.core.data.model.Source;
import com.misalia.core.view.ViewComponent;

/**
 * Supplies what a gadget needs: the record cache, the theme, a view, a model, selection sets, and
 * a reset.
 */
public interface GadgetFactory {
  com.misalia.core.data.model.DataSet<RecordEntry> getCache();
  Style getTheme();
  /**
   * The view and the model are built from the same repository and data context.
   */
  ViewComponent createView(RecordRepository dataCommons, DataContext dataContext,
                      ExportSettings configuration);
  GadgetModel createModel(RecordRepository dataCommons, DataContext dataContext,
                       int value, Style settings, Splash splash, boolean value2);
  /**
   * Builds the set of data contexts for the given source.
   */
  com.misalia.core.data.model.DataSet<DataContext> createSelection(Source header);
  void reset();
}
