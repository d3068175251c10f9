// Stand-in for com.fgtit.utils.FPDatabase (a vendor fingerprint-reader SDK, never published): the
// SDK's local store of captured fingerprint templates, one per respondent response. Only the
// vendor's reader writes it, so without the device it stays empty and a lookup gives no data.
package com.fgtit.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FPDatabase extends SQLiteOpenHelper {

    private SQLiteDatabase db;

    public FPDatabase(Context context) {
        super(context, "fingerprints.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE fingerprints (response_id TEXT PRIMARY KEY, fp_data BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getReadableDatabase();
    }

    /** The stored template of a response; its data is empty when none was captured. */
    public FingerPrint getFingerPrintRespondentResponse(String responseId) {
        try (Cursor c = db.rawQuery("SELECT fp_data FROM fingerprints WHERE response_id = ?",
                new String[]{responseId})) {
            return new FingerPrint(c.moveToFirst() ? c.getBlob(0) : new byte[0]);
        }
    }

    public static class FingerPrint {
        private final byte[] fpData;

        FingerPrint(byte[] fpData) {
            this.fpData = fpData;
        }

        public byte[] getFpData() {
            return fpData;
        }
    }
}
