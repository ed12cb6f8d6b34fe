/*
 * Holds an id, employment, job position, a salary range and preferCompany as strings, all fixed in
 * the constructor and read only through getters. The salary bounds stay text, so comparing them
 * needs parsing by the caller.
 */
package com.alrerix.alrerix.object.profile;

public class LookStatusObject {
    private String id;
    private String employment;
    private String jobPosition;
    private String minSalary;
    private String maxSalary;
    private String preferCompany;

    /**
     * minSalary and maxSalary are not compared here, so a minimum above the maximum is kept as
     * given.
     */
    public LookStatusObject(String id, String employment, String jobPosition, String minSalary, String maxSalary, String preferCompany) {
        this.id = id;
        this.employment = employment;
        this.jobPosition = jobPosition;
        this.minSalary = minSalary;
        this.maxSalary = maxSalary;
        this.preferCompany = preferCompany;
    }

    public String getId() {
        return id;
    }

    public String getEmployment() {
        return employment;
    }

    public String getJobPosition() {
        return jobPosition;
    }

    public String getMinSalary() {
        return minSalary;
    }

    public String getMaxSalary() {
        return maxSalary;
    }

    public String getPreferCompany() {
        return preferCompany;
    }
}
