package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.SourceBinding;
import com.misalia.app.common.ui.TableDataSource;
import com.misalia.app.common.binding.ValueSource;

/**
 * The form table's binding: the selected package's forms (selectedFormTypes, whose first row is
 * the whole-target caption) in the single Form column of FormTableModel.
 */
class ContributorDetailsLoaderFactory implements BindingFactory
{
  final ContribUiModel owner;

  ContributorDetailsLoaderFactory(ContribUiModel owner)
  {
    this.owner = owner;
  }

  /**
   * The context argument is ignored; each call returns a new binding over a fresh loader.
   */
  public Binding create(Object context)
  {
    return new SourceBinding(false, new ValueSource<Object>() {
      public Object getKey()
      {
        // Keyed on selectedFormTypes, which a package change replaces.
        return owner.selectedFormTypes;
      }

      public DataSource<Object> createSource()
      {
        return new TableDataSource<Object>(owner, owner.selectedFormTypes, new FormTableModel(), null);
      }
    });
  }
}
