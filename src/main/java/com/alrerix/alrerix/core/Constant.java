/*
 * Gathers the app's shared constants into one holder class: screen and log tags, section titles,
 * request codes for file-upload results, keys for extras passed between screens, notification IDs,
 * remote and local storage directory names, and analytics settings. Every member is a public
 * static final field set from a literal, so the compiler copies each value into the code that uses
 * it, and a changed value only takes effect where that code is recompiled. The class keeps no
 * state and needs no call order.
 */
package com.alrerix.alrerix.core;

/**
 * Holds no instance state; callers read the fields statically.
 */
public class Constant {
    /**
     * Each value spells the simple name of the class it tags, so log lines can be matched to their
     * source by name.
     */
    public static final String TAG_MAIN_ACTIVITY = "MainActivity";
    public static final String TAG_PLAIN_ACTIVITY = "PlainActivity";
    public static final String TAG_MAIN_FORM_ACTIVITY = "MainFormActivity";
    public static final String TAG_SCAN_QR_CODE_ACTIVITY = "ScanQRCodeActivity";
    /**
     * Unlike the tags above, this value names no class.
     */
    public static final String TAG_MAIN_FORM_DONE = "MainFormDone";

    public static final String TAG_LOGIN_ACTIVITY = "LoginActivity";
    public static final String TAG_REGISTER_ACTIVITY = "RegisterActivity";
    public static final String TAG_AUTHENTICATION_ACTIVITY = "AuthenticationActivity";

    /**
     * Profile section titles; some values are in English and some are not, and any code that
     * compares strings against them depends on the exact spelling, including spaces and capitals.
     */
    public static final String TAG_LANGUAGE = "Bahasa";
    public static final String TAG_CERTIFICATE = "Sertifikasi dan Penghargaan";
    public static final String TAG_WORK = "Pengalaman Kerja";
    public static final String TAG_EDUCATION = "Pendidikan";
    public static final String TAG_PROJECT = "Project";
    public static final String TAG_ADDITIONAL_INFO = "Informasi Tambahan";
    public static final String TAG_JOB = "Lowongan Pekerjaan";
    public static final String TAG_ORGANIZATION = "Organisasi";
    public static final String TAG_JOB_INFO = "Job Information";
    public static final String TAG_SKILL = "Skill";
    public static final String TAG_SEARCH = "Search";
    public static final String TAG_JOB_LOOKING = "Job Looking";
    public static final String TAG_PERSONAL = "Basic Information";
    public static final String TAG_LATEST_JOBS = "Latest Jobs";

    /**
     * This value differs from TAG_CHANGE_PASSWORD_FRAGMENT ("ChangePassFragment"), so the two
     * cannot be swapped. TAG_ALRERIX_DATABASE equals AlreRixDatabase's own getSimpleName() tag, so
     * both produce the same log label.
     */
    public static final String TAG_CHANGE_PASSWORD = "Change Password";
    public static final String TAG_ALRERIX_DATABASE = "AlreRixDatabase";

    /**
     * Titles for the add-item screens; TAG_ADD_MORE holds "Add Section", not "Add More".
     */
    public static final String TAG_ADD_LANGUAGE = "Add Language";
    public static final String TAG_ADD_CERTIFICATE = "Add Certificate";
    public static final String TAG_ADD_PROJECT = "Add Project";
    public static final String TAG_ADD_EDUCATION = "Add Education";
    public static final String TAG_ADD_EXPERIENCE = "Add Experience";
    public static final String TAG_ADD_SKILL = "Add Skill";
    public static final String TAG_ADD_ORGANIZATION = "Add Organization";
    public static final String TAG_ADD_JOB_LOOKING = "Add Job Looking";
    public static final String TAG_ADD_MORE = "Add Section";
    public static final String TAG_MY_PROFILE = "My Profile";

    /**
     * Fragment tags. If a tag is used to look a fragment up again, every place must use the same
     * constant, because a changed value no longer finds fragments added under the old one.
     */
    public static final String TAG_HOME_FRAGMENT = "HomeFragment";
    public static final String TAG_EXPLORE_JOBS_FRAGMENT = "ExploreJobsFragment";
    public static final String TAG_APPLICATIONS_FRAGMENT = "ApplicationsFragment";
    public static final String TAG_PROFILE_FRAGMENT = "ProfileFragment";
    public static final String TAG_JOB_FRAGMENT = "JobFragment";
    public static final String TAG_FORGOT_PASSWORD_FRAGMENT = "ForgotPasswordFragment";
    public static final String TAG_CHANGE_PASSWORD_FRAGMENT = "ChangePassFragment";
    public static final String TAG_WEB_FRAGMENT = "WebFragment";
    public static final String TAG_ADD_MORE_FRAGMENT = "AddMoreFragment";
    /**
     * A generic value that is not tied to any one class name.
     */
    public static final String TAG_ACTIVITY = "Activity";
    public static final String TAG_ACTIVITY_FRAGMENT = "ActivityFragment";
    public static final String TAG_CATEGORY_FRAGMENT = "CategoryFragment";
    public static final String TAG_FAVORITE_JOB_FRAGMENT = "FavoriteJobFragment";
    public static final String TAG_VIEWED_JOB_FRAGMENT = "ViewedJobFragment";
    public static final String TAG_DETAIL_JOB_POST_FRAGMENT = "DetailJobPostFragment";
    public static final String TAG_COMPANY_EVENT_FRAGMENT = "CompanyEventFragment";

    /**
     * Several of these values are shorter than their field names (for example "SurveyDialogFrag"),
     * so search logs by the value, not by the name.
     */
    public static final String TAG_RECORD_ANSWER_FRAGMENT = "RecordAnswerFragment";
    public static final String TAG_SURVEY_DIALOG_FRAGMENT = "SurveyDialogFrag";
    public static final String TAG_APPLY_JOB_DIALOG_FRAGMENT = "ApplyJobDialogFrag";
    public static final String TAG_MONTH_YEAR_DIALOG_FRAGMENT = "MonthYearDialogFrag";

    /**
     * Form tags use abbreviated values such as "FormEduFragment" and "FormCertifFragment".
     */
    public static final String TAG_FORM_PERSONAL_FRAGMENT = "FormPersonalFragment";
    public static final String TAG_FORM_JOB_LOOKING_FRAGMENT = "FormJobLookFragment";
    public static final String TAG_FORM_EDUCATION_FRAGMENT = "FormEduFragment";
    public static final String TAG_FORM_CERTIFICATE_FRAGMENT = "FormCertifFragment";
    public static final String TAG_FORM_SKILL_FRAGMENT = "FormSkillFragment";
    public static final String TAG_FORM_PROJECT_FRAGMENT = "FormProjectFragment";
    public static final String TAG_FORM_ORGANIZATION_FRAGMENT = "FormOrgFragment";
    public static final String TAG_FORM_LANGUAGE_FRAGMENT = "FormLangFragment";
    public static final String TAG_FORM_EXPERIENCE_FRAGMENT = "FormExpFragment";

    /**
     * TAG_CERTIFICATE_ADAPTER holds "CertificationAdapter", which does not match the word in its
     * field name.
     */
    public static final String TAG_CATEGORY_ADAPTER = "CategoryAdapter";
    public static final String TAG_APPLICATION_ADAPTER = "ApplicationAdapter";
    public static final String TAG_PROFILE_ADAPTER = "ProfileAdapter";
    public static final String TAG_EDUCATION_ADAPTER = "EducationAdapter";
    public static final String TAG_ORGANIZATION_ADAPTER = "OrganizationAdapter";
    public static final String TAG_LANGUAGE_ADAPTER = "LanguageAdapter";
    public static final String TAG_SKILL_ADAPTER = "SkillAdapter";
    public static final String TAG_CERTIFICATE_ADAPTER = "CertificationAdapter";
    public static final String TAG_WORK_ADAPTER = "WorkAdapter";
    public static final String TAG_PROJECT_ADAPTER = "ProjectAdapter";
    public static final String TAG_JOB_ADAPTER = "JobAdapter";
    public static final String TAG_LIST_JOB_ADAPTER = "ListJobAdapter";
    public static final String TAG_ADD_MORE_ADAPTER = "AddMoreAdapter";
    public static final String TAG_INTERVIEW_ANSWER_ADAPTER = "IntwAnswerAdapter";
    public static final String TAG_NUSA_EVENT_ADAPTER = "NusaEventAdapter";
    public static final String TAG_LIST_NUSA_EVENT_COMPANY_ADAPTER = "ListNECompanyAdapter";
    public static final String TAG_BULLET_ADAPTER = "BulletAdapter";

    public static final String TAG_EVENT_ACTIVITY = "EventActivity";

    /**
     * Log tag for the S3 upload helper.
     */
    public static final String TAG_S3_UTIL = "S3Util";

    /**
     * Log tags for the two Firebase services.
     */
    public static final String TAG_FIREBASE_INSTANCE_ID_SERVICE = "FirebaseInstanceIdService";
    public static final String TAG_FIREBASE_MESSAGING_SERVICE = "FirebaseMessagingService";

    // Request Code
    public static final int UPLOAD_SUPPORTING_FILE_REQUEST = 2;
    /**
     * Together with the general upload code 2 above, these give 2 for a general upload, 3 for
     * education and 4 for work. They must stay distinct within a screen, because the result
     * callback gets back only this int to tell which request returned.
     */
    public static final int UPLOAD_SUPPORTING_FILE_REQUEST_EDU = 3;
    public static final int UPLOAD_SUPPORTING_FILE_REQUEST_WORK = 4;

    /**
     * Keys for extras passed between screens. The sender and the receiver must use the same
     * constant, or the receiver reads a missing value.
     */
    public static final String PARAM_CATEGORY = "category";
    public static final String PARAM_ID = "id";
    public static final String PARAM_STUDENT_ID = "student_id";
    public static final String PARAM_CURRENT_FRAGMENT = "current_fragment";
    public static final String PARAM_NAME = "name";
    public static final String PARAM_NUSA_EVENT_ID = "nusa_event_id";
    public static final String PARAM_NUSA_EVENT_NAME = "nusa_event_name";
    public static final String PARAM_FROM_NUSA_EVENT = "from_nusa_event";
    public static final String PARAM_NUSA_EVENT_DATE = "nusa_event_date";

    /**
     * PARAM_JOB_POST_ENDS has the value "post_ends", with no "job_" prefix.
     */
    public static final String PARAM_COMPANY_ID = "company_id";
    public static final String PARAM_COMPANY_NAME = "company_name";
    public static final String PARAM_JOB_POST_ENDS = "post_ends";

    /**
     * Keys for the user's first and last name in extras.
     */
    public static final String PARAM_FIRST_NAME = "first_name";
    public static final String PARAM_LAST_NAME = "last_name";

    // NUSA NOTIFICATION
    public static final int NOTIFICATION_ID = 100;
    /**
     * Android replaces a shown notification when a new one is posted with the same ID. Keeping
     * 100, 101 and 102 distinct keeps the plain, big-image and group notifications separate.
     */
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    public static final int GROUP_NOTIFICATION_ID = 102;
    /**
     * Extra keys that mark a screen as opened from the applications list.
     */
    public static final String PARAM_FROM_APPLICATIONS_FRAGMENT = "from_applications_fragment";
    public static final String PARAM_IS_FROM_APPLICATION = "is_from_application";

    /**
     * Snake-case extra keys, in the same style as the other PARAM_ keys.
     */
    public static final String PARAM_NO_AUTH = "no_auth";
    public static final String PARAM_COMPLETE = "complete";

    /**
     * PUSH_NOTIFICATION and REGISTRATION_COMPLETE use camelCase values, unlike the snake_case
     * PARAM_ keys. SHARED_PREF names a different preferences file from SessionManager's
     * LOGIN_PREFERENCES, so logoutUser's clear() does not remove its keys.
     */
    public static final String PARAM_PUSH_NOTIFICATION = "push_notif";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PARAM_UNIV_ID = "univ_id";
    public static final String TOPIC_GLOBAL = "global";
    public static final String SHARED_PREF = "ah_firebase";

    //s3amazon
    public static final String AWS_DIR_STUDENT_PHOTO = "students/profile_picture/";
    /**
     * Remote key prefixes end in "/" so a file name can be appended directly: "companies/photo/" +
     * "a.png" gives "companies/photo/a.png".
     */
    public static final String AWS_DIR_COMPANY_LOGO = "companies/photo/";
    public static final String AWS_DIR_COMPANY_JOB_CATEGORY = "companies/job_category/";
    public static final String AWS_DIR_NUSA_EVENT_IMAGE = "nusa_event/";

    /**
     * Local directory names, one for each remote image prefix above. They have no trailing slash,
     * so building a path from them needs a separator.
     */
    public static final String DIR_STUDENT_PHOTO = "student_profile_picture";
    public static final String DIR_COMPANY_LOGO = "company_logo";
    public static final String DIR_COMPANY_JOB_CATEGORY = "job_category";
    public static final String DIR_NUSA_EVENT_IMAGE = "nusa_event";

    /**
     * One remote prefix for each profile section that can carry a supporting file; each ends in
     * "/" like the image prefixes.
     */
    public static final String AWS_DIR_SUPPORTING_FILE_CERTIFICATE = "students/supporting_file/certificate/";
    public static final String AWS_DIR_SUPPORTING_FILE_EDUCATION = "students/supporting_file/education/";
    public static final String AWS_DIR_SUPPORTING_FILE_LANGUAGE = "students/supporting_file/language/";
    public static final String AWS_DIR_SUPPORTING_FILE_ORGANIZATION = "students/supporting_file/organization/";
    public static final String AWS_DIR_SUPPORTING_FILE_PROJECT = "students/supporting_file/project/";
    public static final String AWS_DIR_SUPPORTING_FILE_WORK = "students/supporting_file/work/";

    //countly
    public static final String COUNTLY_APP_SERVER = "https://asia-try.count.ly";
    /**
     * Paired with the server address on the line above; both are literals compiled into the app.
     */
    public static final String COUNTLY_APP_KEY = "YOUR_COUNTLY_APP_KEY";
}
