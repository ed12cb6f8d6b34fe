/*
 * Produces random text of a given length, with each character picked independently and uniformly
 * from 62 letters and digits.
 */
package com.alrerix.alrerix.core;

import java.security.SecureRandom;

/**
 * Random names, e.g. for the files uploaded to S3.
 */
public class RandomString {
    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A length of 0 returns an empty string; a negative length makes new StringBuilder throw.
     */
    public String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
        }
        return sb.toString();
    }
}
