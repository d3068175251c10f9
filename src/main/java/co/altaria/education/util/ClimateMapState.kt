/*
 * The three modes of a climate map: device location, custom location, editing.
 */
package co.altaria.education.util

enum class ClimateMapState {
	DisplayDeviceLocation,
	DisplayCustomLocation,
	EditingCustomLocation
}
