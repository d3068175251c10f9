/*
 * Declares an empty public class with no fields or behavior.
 */
package co.altaria.education.model;

public class ApprovedInputRating {
}
