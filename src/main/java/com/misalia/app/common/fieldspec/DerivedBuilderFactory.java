/*
 * Pool factory that supplies a fresh DerivedFieldBuilder for each new derived-field entry; the
 * untyped newObject call returns the same as create.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.basis.util.pool.ObjectFactory;

class DerivedBuilderFactory implements ObjectFactory<MutableField> {
  final SpecBuilder builder;

  DerivedBuilderFactory(SpecBuilder builder) {
    this.builder = builder;
  }

  @Override
  public MutableField create() {
    return new DerivedFieldBuilder();
  }

  @Override
  public Object newObject() {
    return create();
  }
}
