/*
 * Gives subclasses such as Language a mutable selection flag that starts false.
 */
package co.altaria.education.model

abstract class Selectable {
    var isSelected = false
}
