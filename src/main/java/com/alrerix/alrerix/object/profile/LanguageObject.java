/*
 * Holds an id, a language and a proficiency as strings fixed at construction; proficiency is free
 * text, so no set of levels is enforced.
 */
package com.alrerix.alrerix.object.profile;

public class LanguageObject {
    private String id;
    private String language;
    private String proficiency;

    public LanguageObject(String id, String language, String proficiency) {
        this.id = id;
        this.language = language;
        this.proficiency = proficiency;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getProficiency() {
        return proficiency;
    }
}
