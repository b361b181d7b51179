package com.dorbevo.core;

/**
 * Store of the answers of the job being done; the job screen keeps its answers in its adapter.
 */
public class WorkStore {
}
