/*
 * Checked exception with no added state; anyone calling a method that declares it must catch it or
 * declare it in turn.
 */
package co.altaria.education.data.repository.exception;

public class NotFoundException extends Exception {
}
