package co.altaria.education.util

// Request code to use when launching the resolution activity
const val REQUEST_CHECK_SETTINGS = 100
