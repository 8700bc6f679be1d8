/*
 * Caches, per application, the DimensionOrder rows from DimensionOrder.findAll, and exposes each
 * row both as a TextBlock and as a FiscalYear. The two lists line up by position. Lookups by label
 * or id find the block first and then take the fiscal year at the same index. When the snapshot is
 * built, the blocks are also joined with newlines into one combined text value. Values reload
 * through TextBlocksFactory, keyed on the application's major version counter.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.ledger.model.TextBlock;
import com.misalia.basis.cache.CachedValue;
import com.misalia.basis.blob.BlobException;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.common.RowIndex;
import com.misalia.basis.label.TextValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public final class TextBlocks {

    /**
     * Registered once for this class; TypeCache creates one holder per application through
     * createHolder.
     */
    private static final TypeCache<TextBlocks> cache = TypeCache.getOrCreate(TextBlocks.class, TextBlocks::createHolder);

    static CachedValue<TextBlocks> forApplication(ApplicationId applicationId) {
        return cache.get(applicationId);
    }

    private static CachedValue<TextBlocks> createHolder(ApplicationId applicationId) {
        final TextBlocksFactory factory = new TextBlocksFactory(applicationId);
        return new CachedValue<>(scope, factory, 2);
    }

    static TextBlocks load(ApplicationId applicationId) {
        final List<DimensionOrder> items = DimensionOrder.findAll(applicationId);
        return new TextBlocks(applicationId, items);
    }

    @Inject
    static LedgerProvider scope;

    private TextBlocks(ApplicationId application, List<DimensionOrder> items) {
        this.blocks = new ArrayList<>(items.size());
        this.blocksById = new HashMap<>(items.size());
        this.blocksByKey = new HashMap<>(items.size());
        // The rows themselves serve as the fiscal years, in the same order as the blocks. This
        // compiles only because each DimensionOrder is a FiscalYear.
        this.fiscalYears = new ArrayList<FiscalYear>(items);
        int row = 0;
        for (final DimensionOrder item : items) {
            // Each block receives the shared blocks list and its row, so its row equals its
            // position in blocks.
            final TextBlock block = new TemplateNode(
                application,
                blocks, row,
                item.getId(),
                item.getSequence(),
                item.label(),
                item.getName());
            this.blocks.add(block);
            this.blocksById.put(block.getTemplate(), block);
            this.blocksByKey.put(block.label(), block);
            row++;
        }
        // Built once, after all blocks exist, by joining them with '\n' in row order.
        this.combinedText = TextValue.of(TextUtils.join(blocks, '\n'));
    }

    private static final int initialCapacity = 2;
    private final TextValue combinedText;
    private final List<TextBlock> blocks;
    private final Map<EditionRole, TextBlock> blocksById;
    private final Map<Label, TextBlock> blocksByKey;
    /** The rows the blocks are made from, in the same order. */
    private final List<FiscalYear> fiscalYears;

    /**
     * テキストテンプレートブロックを改行で連結した値を取得します。
     */
    public TextValue getCombinedText() {
        return combinedText;
    }

    /**
     * テキストテンプレートブロックのリストを取得します。
     */
    public List<TextBlock> getBlocks() {
        // A read-only view of the list, not a copy.
        return Collections.unmodifiableList(blocks);
    }

    /**
     * Builds a new list on each call from every block's getReference, in row order.
     */
    public List<LabeledValue<EditionRole>> getBlockIds() {
        final List<LabeledValue<EditionRole>> ids = new ArrayList<>();
        for (final TextBlock block : blocks) {
            ids.add(block.getReference());
        }
        return Collections.unmodifiableList(ids);
    }

    /**
     * テンプレートブロックのキーを指定して詳細を取得します。
     */
    public TextBlock findByKey(Label key) {
        return blocksByKey.get(key);
    }

    /** The fiscal years of the table, in order. */
    public List<FiscalYear> getFiscalYears() {
        return Collections.unmodifiableList(fiscalYears);
    }

    public RowIndex getRowIndex() {
        // Builds a new RowIndex over the fiscal years on each call.
        return new RowIndex(fiscalYears);
    }

    /**
     * The columns are the block ids, in row order.
     */
    public List<LabeledValue<EditionRole>> getColumns() {
        return getBlockIds();
    }

    /** The fiscal year with the label, or null. */
    public FiscalYear findByLabel(Label label) {
        final TextBlock block = findByKey(label);
        // indexOf scans the list, so the lookup is linear in the number of blocks. It depends on
        // blocks and fiscalYears sharing positions.
        return block == null ? null : fiscalYears.get(blocks.indexOf(block));
    }

    /** The fiscal year with the id, or null. */
    public FiscalYear findById(EditionRole id) {
        final TextBlock block = blocksById.get(id);
        // Same position mapping as findByLabel, but the block is found by id.
        return block == null ? null : fiscalYears.get(blocks.indexOf(block));
    }

    /**
     * テンプレートブロックをIDで指定して取得します。
     */
    TextBlock findBlockById(EditionRole id) {
        // Unknown ids go through BlobException.requireNotNull against DimensionOrder, whereas findByKey returns
        // null.
        return BlobException.requireNotNull(DimensionOrder.class, blocksById.get(id));
    }

}
