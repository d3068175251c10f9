/*
 * An empty public class declaring no fields or methods.
 */
package co.altaria.education;

public class DataBindingInfo {

}
