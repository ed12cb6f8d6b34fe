package com.alrerix.alrerix.core;

/**
 * Addresses of the app's backend server and of the S3 store that keeps supporting files and
 * company logos. They are settings: the JVM properties alrerix.server, alrerix.s3.endpoint,
 * alrerix.s3.bucket, alrerix.s3.access_key and alrerix.s3.secret_key when the class loads, or
 * setServer and the S3_ fields later. Both default to this machine, where stubs/ serves them.
 */
public class AppConfig {
    public static String S3_ENDPOINT = System.getProperty("alrerix.s3.endpoint", "http://127.0.0.1:8080");
    public static String S3_BUCKET = System.getProperty("alrerix.s3.bucket", "alrerix");
    public static String S3_ACCESS_KEY = System.getProperty("alrerix.s3.access_key", "alrerix");
    public static String S3_SECRET_KEY = System.getProperty("alrerix.s3.secret_key", "alrerix");

    public static String URL_GET_LIST_UNIVERSITY;
    public static String URL_GET_LIST_DEGREE;
    public static String URL_GET_LIST_FIELD_OF_STUDY;
    public static String URL_GET_LIST_CATEGORY;
    public static String URL_INSERT_EDUCATION;
    public static String URL_UPDATE_EDUCATION;
    public static String URL_GET_EDUCATION_BY_ID;
    public static String URL_INSERT_CERTIFICATE;
    public static String URL_UPDATE_CERTIFICATE;
    public static String URL_GET_CERTIFICATE_BY_ID;
    public static String URL_GET_JOB_BY_CATEGORY;
    public static String URL_GET_STUDENT_JOB;
    public static String URL_SET_FAVORITE_JOB;
    public static String URL_APPLY_JOB;
    public static String URL_COUNT_INTERVIEW;

    static {
        setServer(System.getProperty("alrerix.server", "http://127.0.0.1:8080"));
    }

    /**
     * Points every endpoint at the server whose address is given, e.g. "http://127.0.0.1:8080".
     */
    public static void setServer(String server) {
        URL_GET_LIST_UNIVERSITY = server + "/list/university";
        URL_GET_LIST_DEGREE = server + "/list/degree";
        URL_GET_LIST_FIELD_OF_STUDY = server + "/list/field_of_study";
        URL_GET_LIST_CATEGORY = server + "/list/category";
        URL_INSERT_EDUCATION = server + "/education/insert";
        URL_UPDATE_EDUCATION = server + "/education/update";
        URL_GET_EDUCATION_BY_ID = server + "/education/get";
        URL_INSERT_CERTIFICATE = server + "/certificate/insert";
        URL_UPDATE_CERTIFICATE = server + "/certificate/update";
        URL_GET_CERTIFICATE_BY_ID = server + "/certificate/get";
        URL_GET_JOB_BY_CATEGORY = server + "/job/category";
        URL_GET_STUDENT_JOB = server + "/job/student";
        URL_SET_FAVORITE_JOB = server + "/job/favorite";
        URL_APPLY_JOB = server + "/job/apply";
        URL_COUNT_INTERVIEW = server + "/job/count_interview";
    }
}
