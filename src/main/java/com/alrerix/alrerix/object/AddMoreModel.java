/*
 * Holds a section and a student ID together; both are set once in the constructor, and no setter
 * changes them afterward.
 */
package com.alrerix.alrerix.object;

public class AddMoreModel {
    private String section;
    private String studentID;

    public AddMoreModel(String section, String studentID) {
        this.section = section;
        this.studentID = studentID;
    }

    public String getSection() {
        return section;
    }

    public String getStudentID() {
        return studentID;
    }
}
