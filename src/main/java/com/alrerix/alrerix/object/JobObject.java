/*
 * Holds one job record as strings plus an integer isFavorited flag. All values come from the
 * constructor, and the flag is the only one that can change afterward, through setIsFavorited. A
 * caller can therefore update the flag on an existing job in place without rebuilding the object.
 * Salaries, dates and IDs stay strings, so parsing is left to the caller.
 */
package com.alrerix.alrerix.object;

public class JobObject {
    private String id;
    private String studentID;
    private String jobPosition;
    private String company;
    private String workLocation;
    private String jobFunction;
    private String minSalary;
    private String maxSalary;
    private String postEnds;
    private String careerPath;
    private String highlight;
    private String viewedDate;
    /**
     * Stored as an int rather than a boolean, and nothing here checks its value, so callers decide
     * what each number means.
     */
    private int isFavorited;
    private String companyID;
    private String logo;

    /**
     * The parameter order differs from the field order: companyID, company and logo come before
     * workLocation and jobFunction. Since every parameter but the last is a String, a misordered
     * call compiles without warning.
     */
    public JobObject(String id, String studentID, String jobPosition, String companyID, String company, String logo, String workLocation, String jobFunction, String minSalary, String maxSalary, String postEnds, String careerPath, String highlight, String viewedDate, int isFavorited) {
        this.id = id;
        this.studentID = studentID;
        this.jobPosition = jobPosition;
        this.companyID = companyID;
        this.company = company;
        this.logo = logo;
        this.workLocation = workLocation;
        this.jobFunction = jobFunction;
        this.minSalary = minSalary;
        this.maxSalary = maxSalary;
        this.postEnds = postEnds;
        this.careerPath = careerPath;
        this.highlight = highlight;
        this.viewedDate = viewedDate;
        this.isFavorited = isFavorited;
    }

    public String getId() {
        return id;
    }

    public String getStudentID() {
        return studentID;
    }

    public String getJobPosition() {
        return jobPosition;
    }

    public String getCompany() {
        return company;
    }

    public String getWorkLocation() {
        return workLocation;
    }

    public String getJobFunction() {
        return jobFunction;
    }

    public String getMinSalary() {
        return minSalary;
    }

    public String getMaxSalary() {
        return maxSalary;
    }

    public String getPostEnds() {
        return postEnds;
    }

    public String getCareerPath() {
        return careerPath;
    }

    public String getHighlight() {
        return highlight;
    }

    public String getViewedDate() {
        return viewedDate;
    }

    public int getIsFavorited() {
        return isFavorited;
    }

    /**
     * Changes this instance, so every holder of the same reference sees the new value.
     */
    public void setIsFavorited(int isFavorited) {
        this.isFavorited = isFavorited;
    }

    public String getCompanyID() {
        return companyID;
    }

    public String getLogo() {
        return logo;
    }
}
