/*
 * Holds the job that parents the current mod download coroutine.
 */
package app.mod;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.JobKt;

public final class ModCoroutineScope {
    public static Job job = JobKt.Job(null);
}
