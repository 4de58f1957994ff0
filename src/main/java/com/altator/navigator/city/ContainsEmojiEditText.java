/*
 * Filters typed or pasted text so that any inserted chunk holding an emoji-like character is
 * dropped whole, while all other input passes unchanged.
 */
package com.altator.navigator.city;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that refuses input holding emoji (surrogate pairs or other symbols).
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                // One such character rejects the whole span source[start, end), since an empty
                // replacement is returned for all of it.
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) return "";
            }
            // Null tells the framework to keep the input as typed.
            return null;
        }});
    }
}
