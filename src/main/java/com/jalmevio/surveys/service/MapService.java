package com.jalmevio.surveys.service;

import co.altaria.education.ui.impactzones.CustomMapService;

/**
 * The location fixes the survey screens read (latitude, longitude, accuracy, satellites, location)
 * and their start and stop: the host app's CustomMapService under the name the module uses.
 */
public class MapService extends CustomMapService {
}
