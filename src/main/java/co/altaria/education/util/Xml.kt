/*
 * Marker annotation with no members, kept at runtime for reflection.
 */
package co.altaria.education.util

@Retention(AnnotationRetention.RUNTIME)
annotation class Xml
