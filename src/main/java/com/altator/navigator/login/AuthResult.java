/*
 * Pulls resultStatus and result_code out of a raw result map, once, in the constructor. resultCode
 * stays null when the map is null, its result entry is empty, or no pair starts with result_code=.
 */
package com.altator.navigator.login;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result of an Alipay authorization: resultStatus, and result_code read from the result
 * string ("key=value&key=value", values in braces when removeBrackets is false).
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Every pair is checked, so with a repeated result_code the last one wins;
        // a&result_code="200"&b with removeBrackets true gives 200.
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                // Quotes are stripped only when both ends carry one; a value with a quote at one
                // end only is kept as is.
                if (removeBrackets && resultCode.startsWith("\"") && resultCode.endsWith("\"")) {
                    resultCode = resultCode.substring(1, resultCode.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
