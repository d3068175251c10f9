package com.jalmevio.surveys.utility;

/**
 * Server addresses of the survey module. API_MAIN is the base; RemoteDataSource replaces it with
 * the base it is given. The paths below are appended to the base at use.
 */
public class APIUtility {
    public static String API_MAIN = "https://surveys.fieldapp.example/";
    public static final String SERVER_IMAGE_URL = "https://app.fieldapp.example/storage/uploads/survey_responses/%d/%s";
    public static final String GET_USER_ORGANISATIONS = "organisations";
    public static final String GET_SURVEY_LIST = "surveys";
    /** surveys/{uuid}/nresponses/{page} */
    public static final String GET_RESPONSES = "surveys/%s/nresponses/%d?slim=1";
    /** v3/forms/{uuid}/responses/0 */
    public static final String GET_CREDIT_RESPONSES = "v3/forms/%s/responses/0";
}
