/*
 * Holds one application record as eight strings that are set only by the constructor and read
 * through getters, with no setters. Every value, including status and applied, stays as text, so
 * any parsing or formatting happens in the caller.
 */
package com.alrerix.alrerix.object;

public class ApplicationModel {
    private String id;
    private String job;
    private String companyID;
    private String company;
    private String jobFunction;
    private String workLocation;
    private String status;
    private String applied;

    /**
     * The arguments are positional strings of one type, so swapping companyID and company, or
     * status and applied, still compiles but stores the wrong values.
     */
    public ApplicationModel(String id, String job, String companyID, String company, String jobFunction, String workLocation, String status, String applied) {
        this.id = id;
        this.job = job;
        this.companyID = companyID;
        this.company = company;
        this.jobFunction = jobFunction;
        this.workLocation = workLocation;
        this.status = status;
        this.applied = applied;
    }

    public String getId() {
        return id;
    }

    public String getJob() {
        return job;
    }

    public String getCompany() {
        return company;
    }

    public String getJobFunction() {
        return jobFunction;
    }

    public String getWorkLocation() {
        return workLocation;
    }

    public String getStatus() {
        return status;
    }

    public String getApplied() {
        return applied;
    }

    public String getCompanyID() {
        return companyID;
    }
}
