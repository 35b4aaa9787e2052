/*
 * Builds object keys for report uploads: a random UUID plus the input's file extension, placed
 * under the "report/" prefix.
 */
package app.oss;

import app.file.storage.FileUtils;

import java.util.UUID;

public class ReportPathUtils {
    public static String reportPath(String inputString) {
        return "report/" + uniqueReportKey(inputString);
    }

    public static String uniqueReportKey(String inputString) {
        return UUID.randomUUID() + FileUtils.getExtensionWithDot(inputString);
    }
}
