/*
 * Checked exception with no fields or message of its own, so its meaning comes only from its type.
 */
package co.altaria.education.data.repository.exception;

public class NetworkNotAvailableException extends Exception {
}
