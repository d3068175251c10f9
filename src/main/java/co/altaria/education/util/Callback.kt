/*
 * Listener contract for playback events, including progress ticks in milliseconds.
 */
package co.altaria.education.util

interface Callback {
	fun onReady()
	fun onPlaying()
	fun onPaused()
	fun onCompletion()
	fun onBuffering()
	fun onDestroyed()
	fun onProgress(currentMillis: Long, totalMillis: Long)
}
