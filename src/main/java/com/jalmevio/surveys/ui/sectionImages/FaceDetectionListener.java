package com.jalmevio.surveys.ui.sectionImages;

/**
 * The result of looking for faces on a captured picture.
 */
public interface FaceDetectionListener {
    void onMultipleFacesFound();

    void onNoFaceFound();

    void onFaceDetectionSuccess();
}
