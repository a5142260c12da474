package app.mod;

import concurrent.Task;

import jobs.JobFactory;

public final class ModCoroutineScope {
    /**
     * A new job replaces this one whenever a download starts, so readers see the latest download's
     * job.
     */
    public static Task scope = JobFactory.newJob();
}
