/*
 * Line-height EditText that reports cut, copy and paste choices from its text context menu to
 * optional listeners, one per action. Each listener is called first, and the item then goes to the
 * superclass, which carries out the action. A cut or paste handler therefore sees the text before
 * it changes.
 */
package ru.mibevia.reviews.core.utils.edittext;

import android.content.Context;
import android.util.AttributeSet;

import com.hanks.lineheightedittext.LineHeightEditText;

public class CopyPasteLineHeightEditText extends LineHeightEditText {

    /**
     * Any listener may stay null, and the action then runs with no callback. Setting a listener
     * again replaces the previous one.
     */
    private CutEventListener cutListener;
    private PasteEventListener pasteListener;
    private CopyEventListener copyListener;

    public CopyPasteLineHeightEditText(Context context) {
        super(context);
    }

    public CopyPasteLineHeightEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CopyPasteLineHeightEditText(Context context, AttributeSet attrs, int defStyleAttributes) {
        super(context, attrs, defStyleAttributes);
    }

    public void setCopyEventListener(CopyEventListener copyListener) {
        this.copyListener = copyListener;
    }

    public void setPasteEventListener(PasteEventListener pasteListener) {
        this.pasteListener = pasteListener;
    }

    public void setCutEventListener(CutEventListener cutListener) {
        this.cutListener = cutListener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {
            case android.R.id.cut:
                onCutClicked();
                break;
            case android.R.id.copy:
                onCopyClick();
                break;
            case android.R.id.paste:
                onPasteClicked();
                break;
            // Other menu items, such as select all, reach the superclass with no callback.
            default:
                break;
        }
        return super.onTextContextMenuItem(id);
    }

    private void onCutClicked() {
        if (cutListener != null) {
            cutListener.onCut();
        }
    }

    private void onCopyClick() {
        if (copyListener != null) {
            copyListener.onCopy();
        }
    }

    private void onPasteClicked() {
        if (pasteListener != null) {
            pasteListener.onPaste();
        }
    }
}
