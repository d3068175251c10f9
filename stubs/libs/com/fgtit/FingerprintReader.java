// Stand-in for com.fgtit.FingerprintReader (a vendor fingerprint-reader SDK, never published).
// The reader is a device this build does not have: verify() says so by throwing, which the
// caller catches and logs, and no result arrives.
package com.fgtit;

import androidx.appcompat.app.AppCompatActivity;

public class FingerprintReader {

    private String fingers;
    private int requestCode;
    private int verificationCount;

    public FingerprintReader(AppCompatActivity activity) {
    }

    public FingerprintReader recordImages(boolean recordImages) {
        return this;
    }

    public FingerprintReader setFingers(String fingers) {
        this.fingers = fingers;
        return this;
    }

    public FingerprintReader setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public FingerprintReader setVerificationCount(int verificationCount) {
        this.verificationCount = verificationCount;
        return this;
    }

    public void verify() {
        throw new IllegalStateException("No fingerprint reader device in this build (stand-in): cannot verify "
                + verificationCount + " of fingers " + fingers + " for request " + requestCode);
    }
}
