package unnamed;

import android.text.Editable;
import android.widget.EditText;

/**
 * The write-mail form's BBCode helper: a button sets the tag pair to apply, then the message body
 * is handed over (watch) and the tags go around the selected text (or at the cursor).
 */
public final class TextHelper {
    /** The opening and closing tag the next watch applies, or null. */
    public String openTag;
    public String closeTag;

    public final void setTag(String open, String close) {
        this.openTag = open;
        this.closeTag = close;
    }

    public final void watch(EditText editText) {
        if (openTag == null || editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        text.replace(start, end, openTag + text.subSequence(start, end) + closeTag);
        editText.setSelection(start + openTag.length(), end + openTag.length());
        openTag = null;
        closeTag = null;
    }
}
