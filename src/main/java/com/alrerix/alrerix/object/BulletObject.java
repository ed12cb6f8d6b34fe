/*
 * Wraps one text string, fixed at construction and read through getText.
 */
package com.alrerix.alrerix.object;

public class BulletObject {
    private String text;

    public BulletObject(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
