package com.misalia.app.domain.core.submission;

import com.misalia.app.common.dimension.expression.MemberTreeNode;
import com.misalia.basis.util.callback.ArrayCallback;

import java.io.Writer;
import java.util.Locale;

/**
 * Writes each member that a filter selects, in the order of the expanded tree.
 */
final class ExpressionVisitor implements ArrayCallback<MemberTreeNode> {

  final ExcelLinkRequestHandler host;
  final Writer writer;
  final Locale locale;

  ExpressionVisitor(final ExcelLinkRequestHandler host, final Writer writer, final Locale locale) {
    this.host = host;
    this.writer = writer;
    this.locale = locale;
  }

  @Override
  public void process(final MemberTreeNode node) {
    host.writeItem(node.member, writer, locale);
  }
}
