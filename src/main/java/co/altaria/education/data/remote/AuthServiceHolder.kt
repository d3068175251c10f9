package co.altaria.education.data.remote

/**
 * Holds references to micro-service API interfaces used by the {@link TokenAuthenticator}
 * to refresh a users access token.
 */
data class AuthServiceHolder (
        var userApi: UserApi? = null
)
