/*
 * Reads an asset file as UTF-8, line by line, into one string through an instance method.
 */
package com.norvadex.needou.commonsdk.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 里的 JSON 文件, 读不到时返回空串
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so the text comes back as one line; whitespace
                // between JSON tokens does not matter.
                builder.append(line);
            }
        } catch (IOException e) {
            // A missing file gives the empty builder; an error partway returns the text read so
            // far.
            e.printStackTrace();
        }
        return builder.toString();
    }
}
