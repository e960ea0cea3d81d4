/*
 * EditText that watches its text context menu and tells a PasteEventListener when paste is chosen.
 * Cut and copy are recognised but do nothing extra. Every menu item, handled or not, still goes to
 * the superclass, which performs the actual action.
 */
package ru.mibevia.reviews.core.utils.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CopyPasteEditText extends AppCompatEditText {

    private PasteEventListener pasteListener;

    public CopyPasteEditText(Context context) {
        super(context);
    }

    public CopyPasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CopyPasteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPasteEventListener(PasteEventListener pasteListener) {
        this.pasteListener = pasteListener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {
            case android.R.id.cut:
                onCutClicked();
                break;
            case android.R.id.copy:
                onCopyClicked();
                break;
            case android.R.id.paste:
                // The listener runs before super performs the paste, so the pasted text is not yet
                // in the field when onPaste is called.
                onPasteClicked();
                break;
            default:
                break;
        }
        return super.onTextContextMenuItem(id);
    }

    private void onCutClicked() {
    }

    private void onCopyClicked() {
    }

    private void onPasteClicked() {
        if (pasteListener != null) {
            pasteListener.onPaste();
        }
    }
}
