/*
 * Shared compile-time constants: string keys for stored preferences and profile fields, integer
 * codes grouped by purpose, and two parallel language arrays. The class holds only static final
 * values and no logic. RetrofitClient reads API_KEY_NAME at request time. The other values are
 * matched by whatever code stores or reads under the same strings.
 */
package mkcl.os.ema.bsdmclicker.config;

public class ProjectConstants
{
    public static final int OS_FLAG = 1;
    public final static String VERSION_CODE_SHARED_PREFRANCE = "version_code_shared";
    public final static String IMEI_SHARED_PREFRANCE = "imei_shared";
    public final static String EMAIL_SHARED_PREFRANCE = "email_shared";

    public final static String API_KEY = "YOUR_API_KEY";
    /**
     * RetrofitClient uses this one value twice: as the HTTP header name and as the preference key
     * whose stored value is sent after "Bearer ". Changing it renames the header and also stops
     * any token saved under the old key from being found.
     */
    public final static String API_KEY_NAME = "Authorization";
    /**
     * These four codes are distinct only within this group, and 1 to 3 reappear as MY_COURSE,
     * MKCL_COURSE and GCM_INTENT_SERVICE. A receiver must know which group a code comes from
     * before comparing it.
     */
    public final static int LOGIN_ACTIVITY = 1;
    public final static int PROFILE_ACTIVITY = 2;
    public final static int FEEDBACK = 3;
    public final static int DASHBOARD_ACTIVITY = 4;
    public final static String CLICKER_APP_PACKAGE_URL = "mkcl.os.ema.clicker";
    public final static String TALKING_BOOK_PACKAGE_URL = "org.mkcl.os.ar.mscitbook";
    public final static String LOGIN_SUCCESFUL = "login_succesful";
    public final static String VERIFY_SUCCESFUL = "verify_succesful";
    public final static String ALREADY_VERIFIED_LEARNER_ID = "already_verified_learner_id";
    public final static String REFER_FRIEND = "ReferFriend";
    public final static String LANGUAGE_SELECTION = "language_selection";
    public final static String FROM_WHITCH_ACTIVITY = "from_which_city";
    public static final String TIP_OF_DAY_ACTIVITY="TipOfDayActivity";
    public final static String COACHMARK_SHARED_FLAG = "coachmark_shared_flag";

    // profile constants
    public final static String FNAME = "fName";
    /**
     * Keys are compared case-sensitively, so "fName" and "fname" would be different entries.
     */
    public final static String MNAME = "mName";
    public final static String LNAME = "lName";
    public final static String ADDRESS = "address";
    public final static String LANGUAGE = "language";
    public final static String MOBILE_NO = "mobileNo";
    public final static String ALTERNATE_MO_NO = "alternateMobNo";
    public final static String EMAIL = "email";
    public final static String GENDER = "gender";
    public final static String IMAGE = "image";
    public final static String TITLE = "title";
    public final static String VERIFICATION_DATE_FLAG = "verificationDateFlag";
    public final static String DOB = "dob";
    public final static String LEARNER_CODE = "LearnerCode";
    public final static String CENTER_NAME = "centerName";
    public final static String COURSE_NAME = "courseName";
    public final static String BATCH_ID = "batchId";
    public final static String LEARNER_ID = "LearnerId";
    public final static String CENTER_ID = "centerId";
    public final static String VERIFICATION_FLAG = "verificationFlag";
    public final static String CENTER_ADDRESS = "centerAddress";
    public final static String CENTER_PHONE = "centerPhone";

    public final static String LEARNER_PIN = "LearnerPin";
    public static final String CLASSROOM_PIN = "ClassRoomPin";

    /**
     * This is a file name with an extension, not a lookup key like its neighbours.
     */
    public final static String LEARNER_IMAGE = "learner_image.jpg";
    public final static String FCM_ID = "fcm_id";
    public final static String GCM_REGISTRATION = "gcm_registration";
    public final static String IS_NOTIFICATION_ENABLED = "IsNotificationEnabled";
    public final static String IS_SYNCING_ENABLED = "IsSyncingEnabled";
    public final static String IS_REGISTERED = "isRegistered";
    public final static String NAME = "name";
    public final static String IS_PHOTO_VALID = "isPhotoValid";
    public final static String IS_NAME_VALID = "isNameValid";
    public final static String IS_DETAIL_VALID = "isDetailValid";
    public final static String IS_CENTER_VALID = "isCenterValid";

    /**
     * The values 1 to 3 overlap the screen codes above, so the two groups cannot share one switch
     * without ambiguity.
     */
    public final static int MY_COURSE = 1;
    public final static int MKCL_COURSE = 2;
    public final static int GCM_INTENT_SERVICE = 3;

    public static final String WEB_URL = "web_url";

    public static final int ANDROID_PHONE = 1;
    /**
     * Languages and Languages_pr are parallel arrays of three: the display name at index i goes
     * with the code at the same index, so index 1 pairs the second name with "mr". Reordering or
     * adding to one array without the other mismatches names and codes.
     */
    public static final String[] Languages={"English","मराठी","हिंदी"};
    public static final String[] Languages_pr={"en","mr","hi"};
}
