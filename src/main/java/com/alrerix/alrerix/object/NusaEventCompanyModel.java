/*
 * Holds an id, name, booth number and logo as strings, all set in the constructor and read through
 * getters, with no setters. The booth number stays text, so non-numeric values pass through
 * unchanged.
 */
package com.alrerix.alrerix.object;

public class NusaEventCompanyModel {
    private String id;
    private String name;
    private String boothNumber;
    private String logo;

    public NusaEventCompanyModel(String id, String name, String boothNumber, String logo) {
        this.id = id;
        this.name = name;
        this.boothNumber = boothNumber;
        this.logo = logo;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBoothNumber() {
        return boothNumber;
    }

    public String getLogo() {
        return logo;
    }
}
