/*
 * Stores one job posting in job_entities together with a copy of its company's name, highlight and
 * logo, so a job row can be shown without a separate company lookup. Alongside the posting data it
 * holds a student's progress on that job as int columns. Most of these progress columns pair with
 * a text date column. The row can record up to four interview dates. No setters exist, so an
 * instance never changes after the constructor fills it.
 */
package com.alrerix.alrerix.core.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "job_entities")
public class JobEntity {
    /**
     * Primary key: it must be non-null and unique within job_entities.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String id;
    /**
     * studentID is part of the row but not of the key, so the same posting held for two students
     * needs two different ids.
     */
    @ColumnInfo(name = "studentID")
    private String studentID;
    @ColumnInfo(name = "jobPosition")
    private String jobPosition;
    @ColumnInfo(name = "jobFunction")
    private String jobFunction;
    @ColumnInfo(name = "workLocation")
    private String workLocation;
    /**
     * minSalary and maxSalary are strings, so SQL sorting or comparison on them is textual: "9000"
     * sorts after "10000".
     */
    @ColumnInfo(name = "minSalary")
    private String minSalary;
    @ColumnInfo(name = "maxSalary")
    private String maxSalary;
    /**
     * postEnds is text as well; ordering by it matches calendar order only if every stored value
     * uses the same fixed-width, most-significant-first format.
     */
    @ColumnInfo(name = "postEnds")
    private String postEnds;
    @ColumnInfo(name = "careerPath")
    private String careerPath;
    /**
     * companyID links the job to its company, and the three columns after it repeat that company's
     * data in every job row. An edit to a company must be written to each row carrying its
     * companyID, or those rows keep the old values.
     */
    @ColumnInfo(name = "companyID")
    private String companyID;

    //company data
    @ColumnInfo(name = "companyName")
    private String companyName;
    @ColumnInfo(name = "companyHighlight")
    private String companyHighlight;
    @ColumnInfo(name = "companyLogo")
    private String companyLogo;

    /**
     * Progress flags are ints rather than booleans; Room stores them as INTEGER and this class
     * places no limit on their values.
     */
    @ColumnInfo(name = "favorite")
    private int favorite;
    @ColumnInfo(name = "applied")
    private int applied;
    @ColumnInfo(name = "reviewed")
    private int reviewed;
    @ColumnInfo(name = "rejected")
    private int rejected;
    @ColumnInfo(name = "hired")
    private int hired;
    /**
     * The date columns follow the flag names (favoriteDate with favorite, and so on), but nothing
     * here keeps a flag and its date in step, so a set flag may carry a null date. viewedDate has
     * no matching flag.
     */
    @ColumnInfo(name = "viewedDate")
    private String viewedDate;
    @ColumnInfo(name = "favoriteDate")
    private String favoriteDate;
    @ColumnInfo(name = "appliedDate")
    private String appliedDate;
    @ColumnInfo(name = "reviewedDate")
    private String reviewedDate;
    @ColumnInfo(name = "rejectedDate")
    private String rejectedDate;
    @ColumnInfo(name = "hiredDate")
    private String hiredDate;
    /**
     * Only four fixed interview-date columns exist, so a row can record at most four interviews.
     */
    @ColumnInfo(name = "interviewOneDate")
    private String interviewOneDate;
    @ColumnInfo(name = "interviewTwoDate")
    private String interviewTwoDate;
    @ColumnInfo(name = "interviewThreeDate")
    private String interviewThreeDate;
    @ColumnInfo(name = "interviewFourDate")
    private String interviewFourDate;
    /**
     * completeInterview and isFromEvent are also plain int columns with no range check.
     */
    @ColumnInfo(name = "completeInterview")
    private int completeInterview;
    @ColumnInfo(name = "isFromEvent")
    private int isFromEvent;

    /**
     * All thirty parameters are assigned in the same order as the fields are declared. Because
     * many neighbours share the type String, swapping two adjacent arguments such as minSalary and
     * maxSalary compiles but stores the values in the wrong columns.
     */
    public JobEntity(@NonNull String id, String studentID, String jobPosition, String jobFunction, String workLocation, String minSalary, String maxSalary, String postEnds, String careerPath, String companyID, String companyName, String companyHighlight, String companyLogo, int favorite, int applied, int reviewed, int rejected, int hired, String viewedDate, String favoriteDate, String appliedDate, String reviewedDate, String rejectedDate, String hiredDate, String interviewOneDate, String interviewTwoDate, String interviewThreeDate, String interviewFourDate, int completeInterview, int isFromEvent ) {
        this.id = id;
        this.studentID = studentID;
        this.jobPosition = jobPosition;
        this.jobFunction = jobFunction;
        this.workLocation = workLocation;
        this.minSalary = minSalary;
        this.maxSalary = maxSalary;
        this.postEnds = postEnds;
        this.careerPath = careerPath;
        this.companyID = companyID;
        this.companyName = companyName;
        this.companyHighlight = companyHighlight;
        this.companyLogo = companyLogo;
        this.favorite = favorite;
        this.applied = applied;
        this.reviewed = reviewed;
        this.rejected = rejected;
        this.hired = hired;
        this.viewedDate = viewedDate;
        this.favoriteDate = favoriteDate;
        this.appliedDate = appliedDate;
        this.reviewedDate = reviewedDate;
        this.rejectedDate = rejectedDate;
        this.hiredDate = hiredDate;
        this.interviewOneDate = interviewOneDate;
        this.interviewTwoDate = interviewTwoDate;
        this.interviewThreeDate = interviewThreeDate;
        this.interviewFourDate = interviewFourDate;
        this.completeInterview = completeInterview;
        this.isFromEvent = isFromEvent;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getStudentID() {
        return studentID;
    }

    public String getJobPosition() {
        return jobPosition;
    }

    public String getJobFunction() {
        return jobFunction;
    }

    public String getWorkLocation() {
        return workLocation;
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

    public String getCompanyID() {
        return companyID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyHighlight() {
        return companyHighlight;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    /**
     * The flag getters return the raw stored int unchanged.
     */
    public int getFavorite() {
        return favorite;
    }

    public int getApplied() {
        return applied;
    }

    public int getReviewed() {
        return reviewed;
    }

    public int getRejected() {
        return rejected;
    }

    public int getHired() {
        return hired;
    }

    public String getViewedDate() {
        return viewedDate;
    }

    public String getFavoriteDate() {
        return favoriteDate;
    }

    public String getAppliedDate() {
        return appliedDate;
    }

    public String getReviewedDate() {
        return reviewedDate;
    }

    public String getRejectedDate() {
        return rejectedDate;
    }

    public String getHiredDate() {
        return hiredDate;
    }

    public String getInterviewOneDate() {
        return interviewOneDate;
    }

    public String getInterviewTwoDate() {
        return interviewTwoDate;
    }

    public String getInterviewThreeDate() {
        return interviewThreeDate;
    }

    public String getInterviewFourDate() {
        return interviewFourDate;
    }

    public int getCompleteInterview() {
        return completeInterview;
    }

    public int getIsFromEvent() {
        return isFromEvent;
    }
}
