/*
 * Pairs retry task info with an integer conversion status. toString prints both fields and writes
 * "null" when taskInfo is absent.
 */
package com.lannevel.union.sdk.Illuded;

import com.lannevel.union.sdk.UnionRetryTaskInfo;

public final class UnionRetryTaskResult {
    public UnionRetryTaskInfo taskInfo;
    public int conversionStatus;

    @Override
    public String toString() {
        return "UnionRetryTaskResult{taskInfo=" + (taskInfo != null ? taskInfo.toString() : "null")
                + ", conversionStatus=" + conversionStatus + '}';
    }
}
