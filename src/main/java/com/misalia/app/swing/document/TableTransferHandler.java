/*
 * Copies and pastes tab-separated text for a document table. Copy turns the bounding rectangle of
 * the row and column selection into quoted, tab-separated lines. Paste reads the clipboard text
 * into a grid and repeats it over the selection when the selection is a whole multiple of its
 * size. Each cell is written through either a DocumentTable session or a DocumentTable2 body,
 * inside that target's update bracket; the constructor used decides which one receives the calls.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.data.DisplayableValue;
import com.misalia.core.util.io.DelimitedReader;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.validation.ValidationException;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Reader;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

final class TableTransferHandler extends TransferHandler {
    private static final DataFlavor STRING_FLAVOR = DataFlavor.stringFlavor;

    private final DocumentTable session;

    TableTransferHandler(final DocumentTable session) {
        this.session = session;
    }

    /** The body table of a document table panel; null where the session is a DocumentTable. */
    private DocumentTable2 body;

    TableTransferHandler(final DocumentTable2 body) {
        this.session = null;
        this.body = body;
    }

    private void beginUpdate() {
        if (session == null) {
            body.suspendUpdates();
        } else {
            // beginUpdate and endUpdate must pair on the same target; pasteGrid calls them around
            // every write.
            session.beginUpdate();
        }
    }

    private void endUpdate() {
        if (session == null) {
            body.resumeUpdates();
        } else {
            session.endUpdate();
        }
    }

    private void setCellText(final int row, final int column, final String text) {
        if (session == null) {
            body.setCellText(row, column, text);
        } else {
            session.setCellText(row, column, text);
        }
    }

    /**
     * @param component コピー元
     * @return 選択範囲をタブ区切りにしたデータ。コピーできない場合は null
     */

    @Override
    protected Transferable createTransferable(final JComponent component) {
        if (!(component instanceof JTable)) {
            return null;
        }

        final JTable table = (JTable) component;

        // 選択されていない場合は何もしない
        final int rmin = table.getSelectionModel().getMinSelectionIndex();
        final int cmin = table.getColumnModel().getSelectionModel().getMinSelectionIndex();
        if (rmin < 0 || cmin < 0) {
            return null;
        }

        // The min and max indexes form a rectangle, so cells lying between two separate selected
        // blocks are copied too.
        final int rmax = table.getSelectionModel().getMaxSelectionIndex();
        final int cmax = table.getColumnModel().getSelectionModel().getMaxSelectionIndex();

        // コピーの準備
        final StringBuilder builder = new StringBuilder();

        // 各セルを走査
        for (int r = rmin; r <= rmax; ++r) {
            for (int c = cmin; c <= cmax; ++c) {
                // セルの値
                final Object cell = table.getValueAt(r, c);

                // セルに値が設定されている場合は、それを追加
                final String s;
                if (cell == null) {
                    s = "";
                } else if (cell instanceof DisplayableValue) {
                    s = ((DisplayableValue) cell).getDisplayText();
                } else {
                    s = cell.toString();
                }

                // Each value is quoted after escapeQuotes and followed by a tab; the row's last
                // tab is then replaced by a newline.
                builder.append('"').append(TextUtil.escapeQuotes(s)).append('"').append('\t');
            }

            // 改行を追加
            builder.deleteCharAt(builder.length() - 1).append("\n");
        }

        // 不要な改行を削除
        builder.deleteCharAt(builder.length() - 1);

        // For two rows a, b and c, d the text is "a", tab, "b", newline, "c", tab, "d", with no
        // newline at the end.
        return new StringSelection(builder.toString());
    }

    /**
     * @param target 貼り付け先
     * @return 貼り付けた場合は true
     */

    @Override
    public boolean importData(final JComponent target, final Transferable data) {
        // A failure in getReaderForText returns false; problems during pasting are thrown from
        // pasteGrid instead.
        if (canImport(target, data.getTransferDataFlavors())) {
            try {
                pasteGrid(target, STRING_FLAVOR.getReaderForText(data));

                return true;
            } catch (final UnsupportedFlavorException | IOException e) {
                return false;
            }
        }

        return false;
    }

    /** 読み込んだデータを選択範囲に貼り付ける */

    private void pasteGrid(final JComponent target, final Reader retval) {
        final JTable table = (JTable) target;

        // 選択されていない場合は何もしない
        final int rmin = table.getSelectionModel().getMinSelectionIndex();
        final int cmin = table.getColumnModel().getSelectionModel().getMinSelectionIndex();
        if (rmin < 0 || cmin < 0) {
            return;
        }

        final int rmax = table.getSelectionModel().getMaxSelectionIndex();
        final int cmax = table.getColumnModel().getSelectionModel().getMaxSelectionIndex();
        // rn and cn count the rows and columns of the selection's bounding rectangle.
        final int rn = rmax - rmin + 1;
        final int cn = cmax - cmin + 1;

        try {
            beginUpdate();

            // 貼り付けデータを読み込む
            final ChangeLog changes = new ChangeLog(this);
            // ChangeLog collects the tab-delimited rows so that their count, width and cells can
            // be read afterward.
            new DelimitedReader(changes, '\t').read(retval);

            final int retvalRowCount = changes.rowCount();
            final int retvalColumnCount = changes.columnCount();

            // 貼り付けデータが空の場合は何もしない
            if (retvalRowCount == 0 || retvalColumnCount == 0) {
                // This return still runs the finally block, so the update bracket is closed.
                return;
            }

            // セルのコピー元に対して、選択範囲が整数倍であれば繰り返しコピーを実施する
            final int irr;
            final int icc;
            // For example, 4 selected rows and 2 pasted rows give irr 2. With 3 selected rows, irr
            // is 1, so the data is pasted once and may reach past the selection.
            if (rn % retvalRowCount == 0) {
                irr = rn / retvalRowCount;
            } else {
                irr = 1;
            }
            if (cn % retvalColumnCount == 0) {
                icc = cn / retvalColumnCount;
            } else {
                icc = 1;
            }

            // 変更が適用される範囲を算出
            final int maxUpdateRow = (rmin + retvalRowCount * irr) - 1;
            final int maxUpdateColumn = (cmin + retvalColumnCount * icc) - 1;

            // 選択領域がテーブルの範囲外であれば、エラー
            if (!(maxUpdateRow < table.getRowCount() && maxUpdateColumn < table.getColumnCount())) {
                throw new ValidationException(FormColors.log.getMessage("004"));
            }

            /*
             * 選択範囲が貼り付けデータの整数倍の場合は、そのサイズに合わせて繰り返しコピー
             * する。
             */
            for (int rr = 0; rr < irr; ++rr) {
                // rc and cr mark the top-left corner of the current copy of the data.
                final int rc = rmin + retvalRowCount * rr;

                for (int cc = 0; cc < icc; ++cc) {
                    final int cr = cmin + (retvalColumnCount * cc);

                    // セルを選択範囲に複写
                    for (int tr = 0; tr < retvalRowCount; ++tr) {
                        for (int tc = 0; tc < retvalColumnCount; ++tc) {
                            // Cells are written through the session or the body, inside its
                            // begin/end update pair.
                            setCellText(rc + tr, cr + tc, changes.cellAt(tr, tc));
                        }
                    }
                }
            }

            // 変更結果に対応して選択範囲をセット
            table.getSelectionModel().setSelectionInterval(rmin, maxUpdateRow);
            table.getColumnModel().getSelectionModel().setSelectionInterval(cmin, maxUpdateColumn);
        } catch (final IOException e) {
            throw new RuntimeException(e);
        } finally {
            // endUpdate runs on success, on the empty-data return and on any exception.
            endUpdate();
        }
    }

    /**
     * @return 文字列データを受け付けられる場合は true
     */

    @Override
    public boolean canImport(final JComponent component, final DataFlavor[] data) {
        // Only the string flavor is checked; the target component is not.
        for (int i = 0; i < data.length; ++i) {
            if (STRING_FLAVOR.equals(data[i])) {
                return true;
            }
        }

        return false;
    }

    /**
     * @param component コピー元
     * @return {@link #COPY}
     */

    @Override
    public int getSourceActions(final JComponent component) {
        // The table is offered as a copy source only, never as a move source.
        return COPY;
    }
}
