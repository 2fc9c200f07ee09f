/*
 * Provides one failure Result, built once when the class loads, for subclass fallbacks to return.
 */
package com.valdanix.zgd.file.api;

import com.valdanix.zgd.common.api.Result;

public abstract class AbstractClientCallback {
    public static final Result callbackResult = Result.fail(
            String.format("接口调用失败 %s", "触发熔断"));
}
