/*
 * Lists the workshop list filters that tabs and empty-state messages switch on.
 */
package co.altaria.education.ui.main.workshop;

public enum FilterType {
    ALL, UPCOMING, PAST,ARCHIVES
}
