/*
 * Three channel constants with no fields or behaviour; declaration order fixes ordinals.
 */
package com.jalmevio.surveys.api;

public enum SurveyChannel {
    NOTHING, EDUCATION_CHANNEL, ALL_CHANNELS;
}
