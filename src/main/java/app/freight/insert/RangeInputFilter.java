/*
 * Colours an EditText red while the integer it would hold after an edit falls outside min to max,
 * and uses the default colour otherwise. The edit itself is never blocked for being out of range.
 * The text after the edit is rebuilt from dest and source, then parsed.
 */
package app.freight.insert;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class RangeInputFilter implements InputFilter {

    public final int min = 1;

    public final int max;

    public final EditText editText;

    /**
     * Captured in the constructor, so it is the colour the field had when the filter was created.
     */
    public final int defaultTextColor;

    public RangeInputFilter(int max, EditText editText) {
        this.max = max;
        this.editText = editText;
        this.defaultTextColor = editText.getCurrentTextColor();
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dest, "dest");
        try {
            StringBuilder sb = new StringBuilder();
            // Rebuilds the would-be text from the part of dest before the edit, the inserted
            // source slice, and the rest of dest. For example, typing "5" after "1" gives "15".
            sb.append(dest.subSequence(0, dstart));
            sb.append(source.subSequence(start, end));
            sb.append(dest.subSequence(dend, dest.length()));

            int value = Integer.parseInt(sb.toString());

            // If max is below min, the bounds swap; with max 0, for instance, only 0 and 1 count
            // as in range.
            boolean inRange = max > min ? (min <= value && value <= max) : (max <= value && value <= min);

            // out-of-range input is still accepted, only shown in red
            if (inRange) {
                editText.setTextColor(this.defaultTextColor);
            } else {
                editText.setTextColor(Color.RED);
            }
            return source;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // If the new text is not an integer, the empty replacement drops the inserted characters.
        // A deletion that empties the field still goes through, because its replacement is already
        // empty, and the colour stays as it was.
        return "";
    }
}
