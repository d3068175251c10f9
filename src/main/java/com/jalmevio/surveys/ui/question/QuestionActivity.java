package com.jalmevio.surveys.ui.question;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.widget.Toast;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.LoadResponse;
import com.jalmevio.surveys.ui.sectionquestion.SectionsQuestionActivity;

import java.util.ArrayList;

/**
 * The question screen of the forms shown without the section tabs (display type 1, or type 2
 * with no sections, or a truncated question list). It answers the questions as the sectioned
 * screen does, and adds the reading of a respondent's NFC card for reference questions.
 */
public class QuestionActivity extends SectionsQuestionActivity implements QuestionActivityContract.MyView {

    /**
     * Waits for one NFC card and looks its id up among the responses: a match is ticked through
     * onCardScanned, otherwise the callback hears onFarmerNotFound. Without an NFC reader the
     * callback hears onFarmerNotFound at once.
     */
    public void showScanNFC(ArrayList<LoadResponse> loadResponses, QuestionActivityContract.NfcCallback callback) {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter == null || !nfcAdapter.isEnabled()) {
            Toast.makeText(this, R.string.nfc_not_available, Toast.LENGTH_LONG).show();
            callback.onFarmerNotFound();
            return;
        }
        Toast.makeText(this, R.string.nfc_hold_card, Toast.LENGTH_LONG).show();
        nfcAdapter.enableReaderMode(this, (Tag tag) -> {
            nfcAdapter.disableReaderMode(this);
            String cardId = toHex(tag.getId());
            runOnUiThread(() -> {
                for (int i = 0; i < loadResponses.size(); i++) {
                    LoadResponse response = loadResponses.get(i);
                    if (cardId.equalsIgnoreCase(response.getResponseIdString())
                            || cardId.equalsIgnoreCase(String.valueOf(response.getRespondentContext()))) {
                        callback.onCardScanned(response, i);
                        return;
                    }
                }
                callback.onFarmerNotFound();
            });
        }, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) builder.append(String.format("%02X", b));
        return builder.toString();
    }
}
