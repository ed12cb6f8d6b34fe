/*
 * Holds an id, name, job position and start and end times as strings, all fixed in the constructor
 * and readable only through getters.
 */
package com.alrerix.alrerix.object.profile;

public class ExperienceObject {
    private String id;
    private String name;
    private String jobPosition;
    private String timeStart;
    private String timeEnd;

    /**
     * The times are stored as given, with no check that timeStart comes before timeEnd.
     */
    public ExperienceObject(String id, String name, String jobPosition, String timeStart, String timeEnd) {
        this.id = id;
        this.name = name;
        this.jobPosition = jobPosition;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getJobPosition() {
        return jobPosition;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }
}
