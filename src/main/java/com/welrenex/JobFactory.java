/*
 * Turns a request of the bound type into a log event.
 */
package com.welrenex;

public interface JobFactory<JobType extends BaseRequest> {
    LogEventRequest.Event createJob(JobType jobType);
}
