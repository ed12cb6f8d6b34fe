/*
 * Holds an id, name, fieldStudy and start and end times as strings, set once in the constructor;
 * no setter changes them later.
 */
package com.alrerix.alrerix.object.profile;

public class InsInformalObject {
    private String id;
    private String name;
    private String fieldStudy;
    private String timeStart;
    private String timeEnd;

    /**
     * The times are stored unparsed, so neither their format nor their order is checked here.
     */
    public InsInformalObject(String id, String name, String fieldStudy, String timeStart, String timeEnd) {
        this.id = id;
        this.name = name;
        this.fieldStudy = fieldStudy;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFieldStudy() {
        return fieldStudy;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }
}
