package com.misalia.requester.encoding;

import java.io.IOException;
import java.io.InputStream;

/**
 * Public entry point for the package-private encoding helpers.
 */
public final class EncodingProcessor {

    /**
     * 指定された文字コードでストリームを処理する
     * @param is 入力ストリーム
     * @param encoding 文字コード
     *
     * @return 処理済みのストリームと文字コードのペア
     * @throws IOException ストリームの読み込みに失敗した場合
     */
    public static EncodingProcessorResult processByEncoding(InputStream is, String encoding) throws IOException {
        // Unknown or null encodings come back unchanged, paired with the original stream.
        return ByEncoding.process(is, encoding);
    }

    /**
     * BOMに基づいてストリームを処理する
     * @param is 入力ストリーム
     *
     * @return 処理済みのストリームと文字コードのペア
     * @throws IOException ストリームの読み込みに失敗した場合
     */
    public static EncodingProcessorResult processByBOM(InputStream is) throws IOException {
        // Falls back to UTF-8 when no BOM matches or the stream is empty.
        return ByBOM.process(is);
    }
}
