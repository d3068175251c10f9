package co.altaria.education.data.repository.exception;

/**
 * An unsuccessful API response: the server's message and the HTTP status code.
 */
public class ApiErrorException extends Exception {

    private final int code;

    public ApiErrorException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
