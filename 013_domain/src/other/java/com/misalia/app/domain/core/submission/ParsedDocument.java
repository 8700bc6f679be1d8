/*
 * Represents one parsed page of a form document as a DocumentEntry. The constructor stores the
 * fixed values and wraps the document, label spec and coordinates in a Provider. It also collects
 * each item's content provider, in list order, into an unmodifiable list. buildInfo copies these
 * values and a summary of each item into a DocumentInfoBuilder. It then adds header data and
 * content providers from the FormatRecord that the ServiceRegistry's FormatRecordRegistry finds
 * for this format. buildInfo looks that record up twice.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.common.Format;
import com.misalia.app.api.model.form.Document;
import com.misalia.app.api.model.document.DocumentEntry;
import com.misalia.app.api.model.document.DocumentInfo;
import com.misalia.app.api.model.document.FormatRecord;
import com.misalia.app.api.model.document.FormatRecordRegistry;
import com.misalia.app.api.model.document.Item;
import com.misalia.app.api.model.document.ItemContent;
import com.misalia.app.common.document.ItemKind;
import com.misalia.app.impl.model.builder.DocumentInfoBuilder;
import com.misalia.app.impl.model.builder.ItemInfoBuilder;
import com.misalia.basis.layout.geometry.Coordinates;
import com.misalia.basis.layout.geometry.LabelSpec;
import com.misalia.basis.util.collections.Provider;
import com.misalia.basis.service.ServiceRegistry;
import com.misalia.basis.util.convert.Conversions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

final class ParsedDocument implements DocumentEntry {
  /**
   * Although it is named like a method, this field holds the document that getDocument() returns.
   */
  private final Document getDocument;
  private final int pageIndex;  // 文書内でのページ位置
  private final Format format; // ドキュメント形式
  private final LabelSpec      labelSpec;
  private final Coordinates     coordinates;

  /**
   * Created once in the constructor, so every call to getDocumentSupplier returns the same
   * Provider.
   */
  private final Provider<Document>           documentSupplier;
  /**
   * Stored as passed, without a copy or an unmodifiable wrapper. Any later change to the caller's
   * list shows through getItems, while itemContents keeps the snapshot taken at construction.
   */
  private final List<Item>               itemList;
  private final List<Provider<ItemContent>> itemContents;

  ParsedDocument(Document document, int pageIndex, Format format, LabelSpec labelSpec, Coordinates coordinates, List<Item> itemList) {
    this.getDocument = document;
    this.pageIndex = pageIndex;
    this.format     = format;
    this.labelSpec = labelSpec;
    this.coordinates    = coordinates;
    // 文書の供給手段生成
    documentSupplier = new Provider<>(document, this.labelSpec, coordinates);

    this.itemList     = itemList;
    // Sized to the item count, so that entry i holds the content provider of item i.
    var itemContents = new ArrayList<Provider<ItemContent>>(itemList.size());
    for (var item : itemList) {
      itemContents.add(item.getContentProvider());
    }
    this.itemContents = Collections.unmodifiableList(itemContents);
  }

  @Override
  public Document getDocument() {
    return getDocument;
  }

  public int getPageIndex() {
    return pageIndex;
  }

  @Override
  public List<Item> getItems() {
    return itemList;
  }

  @Override
  public Provider<Document> getDocumentSupplier() {
    return documentSupplier;
  }

  @Override
  public List<Provider<ItemContent>> getItemContents() {
    return itemContents;
  }

  @Override
  public DocumentInfo buildInfo() {
    // The builder itself is returned as the DocumentInfo. Page-level fields are set first, then
    // one item entry for each item.
    var     b = new DocumentInfoBuilder();
    b.setDocument(getDocument());
    b.setPageIndex(getPageIndex());
    b.setFormat(getFormat());
    b.setLabel(label());
    b.setCoordinates(getCoordinates());
    for (var item : getItems()) {
      // addNew's result is cast to ItemInfoBuilder. Entries are added in the same order as
      // getItems.
      var itemBuilder = (ItemInfoBuilder) b.items().addNew();
      itemBuilder.setKind(item.getKind());
      itemBuilder.setLabel(item.label());
      itemBuilder.setDocument(item.getDocument());
      itemBuilder.setCoordinates(item.getCoordinates());
      // REFERENCE items record getReferenceValue() as their value. Every other kind records
      // getValue().
      if (item.getKind() == ItemKind.REFERENCE)
        itemBuilder.setValue(item.getReferenceValue());
      else
        itemBuilder.setValue(item.getValue());
      itemBuilder.setFormat(item.getFormat());
      itemBuilder.setOrder(item.getOrder());
    }
    // findRecord runs here and again in collectItemContents. Each call repeats the registry
    // lookup.
    b.setRecordData(Conversions.convert(findRecord().getHeader().getData()));
    // These providers come from the registry record's item group, not from the itemContents list
    // built in the constructor.
    b.setItemContents(collectItemContents());
    return b;
  }

  private List<Provider> collectItemContents() {
    var result = new ArrayList<Provider>();
    // The item group's collection is cast through a raw Collection to Collection<Item>, so each
    // element is read as an Item.
    for (var item : (Collection<Item>) (Collection) findRecord().getItemGroup().getItems()) {
      result.add(item.getContentProvider());
    }
    return result;
  }

  @Override
  public Format getFormat() {
    return format;
  }

  @Override
  public LabelSpec label() {
    return labelSpec;
  }

  public Coordinates getCoordinates() {
    return coordinates;
  }

  private FormatRecord findRecord() {
    // Nothing is cached. Each call fetches the FormatRecordRegistry again and finds the record for
    // the current format.
    return ((FormatRecordRegistry) ServiceRegistry.lookup(FormatRecordRegistry.class)).find(getFormat());
  }
}
