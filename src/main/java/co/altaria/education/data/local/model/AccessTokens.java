/*
 * Holds four credential strings in one mutable object. Gson maps its fields to hyphenated JSON
 * keys, and one key also accepts an alternate name when read. The constructor fills every field at
 * once, and each setter replaces one value in place.
 */
package co.altaria.education.data.local.model;

import com.google.gson.annotations.SerializedName;

/*
* Class for sending http request header authorization params
* */

public class AccessTokens {

    @SerializedName("auth-token")
    private String authToken;

    @SerializedName("user-token")
    private String userToken;

    @SerializedName("org-token")
    private String orgToken;

    /**
     * Gson writes this field as "token" but also reads it from "bearer-token", so either key in
     * incoming JSON lands here; if both appear, the last one parsed wins.
     */
    @SerializedName(value = "token", alternate = { "bearer-token" })
    private String bearerToken;

    public AccessTokens(String authToken, String userToken, String orgToken, String bearerToken) {
        this.authToken = authToken;
        this.userToken = userToken;
        this.orgToken = orgToken;
        this.bearerToken = bearerToken;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getUserToken() {
        return this.userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getOrgToken() {
        return this.orgToken;
    }

    public void setOrgToken(String orgToken) {
        this.orgToken = orgToken;
    }

    public void setBearerToken(String bearerToken) {
        this.bearerToken = bearerToken;
    }

    public String getBearerToken() {
        return this.bearerToken;
    }
}
