package com.alrerix.alrerix.object.profile;

/**
 * An item of the form's lists: the id the server knows it by and the text shown.
 */
public class SpinnerObject {
    private int id;
    private String stringId;
    private String text;

    public SpinnerObject(int id, String stringId, String text) {
        this.id = id;
        this.stringId = stringId;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    /**
     * ArrayAdapter shows this text in the list.
     */
    @Override
    public String toString() {
        return text;
    }
}
