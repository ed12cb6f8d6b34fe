/*
 * Holds an id, name, degree, major and start and end times, all strings fixed in the constructor
 * and exposed only through getters.
 */
package com.alrerix.alrerix.object.profile;

public class InsFormalObject {
    private String id;
    private String name;
    private String degree;
    private String major;
    private String timeStart;
    private String timeEnd;

    /**
     * Both times are kept as raw text; nothing here parses them or checks that the start comes
     * before the end.
     */
    public InsFormalObject(String id, String name, String degree, String major, String timeStart, String timeEnd) {
        this.id = id;
        this.name = name;
        this.degree = degree;
        this.major = major;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDegree() {
        return degree;
    }

    public String getMajor() {
        return major;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }
}
