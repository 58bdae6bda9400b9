package com.lannevel.union.sdk;

/**
 * The task a retry result refers to (see Illuded.UnionRetryTaskResult).
 */
public final class UnionRetryTaskInfo {
}
