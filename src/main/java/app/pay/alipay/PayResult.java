/*
 * Copies the three entries of the map that Alipay's payV2 returns into public fields, which the
 * getters then read back.
 */
package app.pay.alipay;

import java.util.Map;

/**
 * The answer of Alipay's PayTask.payV2: its status code, result text and memo.
 */
public class PayResult {

    public String resultStatus;
    public String result;
    public String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, so callers must null-check the status before
        // comparing it.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
