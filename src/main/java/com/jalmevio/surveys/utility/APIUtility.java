package com.jalmevio.surveys.utility;

/**
 * Server addresses of the survey module. API_MAIN is the base; RemoteDataSource replaces it with
 * the base it is given. The full addresses below are built from the base at start.
 */
public class APIUtility {
    public static String API_MAIN = "https://surveys.fieldapp.example/";
    public static final String SERVER_IMAGE_URL = "https://app.fieldapp.example/storage/uploads/survey_responses/%d/%s";
    public static final String GET_USER_ORGANISATIONS = API_MAIN + "organisations";
    public static final String GET_SURVEY_LIST = API_MAIN + "surveys";
    /** surveys/{uuid}/nresponses/{page} */
    public static final String GET_RESPONSES = API_MAIN + "surveys/%s/nresponses/%d?slim=1";
    /** v3/forms/{uuid}/responses/0 */
    public static final String GET_CREDIT_RESPONSES = API_MAIN + "v3/forms/%s/responses/0";
}
