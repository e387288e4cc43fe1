/*
 * Span that draws and measures its text with a fixed Typeface and pixel size; these overrides
 * never use the family given to the superclass. Both overrides call one helper, so measured and
 * drawn text agree.
 */
package dk.solribex.android_ktx;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface newType;
    private final int         fontSize;

    public CustomTypefaceSpan(String family, Typeface type, int fontSize) {
        super(family);

        newType = type;
        this.fontSize = fontSize;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        applyCustomTypeFace(paint, newType, fontSize);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeFace(paint, newType, fontSize);
    }

    private static void applyCustomTypeFace(Paint paint, Typeface newType, int size) {
        int oldStyle;

        Typeface old = paint.getTypeface();

        if (old == null)
            oldStyle = Typeface.NORMAL;
        else
            oldStyle = old.getStyle();

        // Style bits the old typeface had but the new one lacks are imitated. For example, old
        // BOLD_ITALIC with new BOLD gives fake = ITALIC, so only the skew is applied.
        int fake = oldStyle & ~newType.getStyle();

        if ((fake & Typeface.BOLD) != 0)
            paint.setFakeBoldText(true);

        if ((fake & Typeface.ITALIC) != 0)
            paint.setTextSkewX(-0.25f);

        paint.setTypeface(newType);
        paint.setTextSize(size);
    }
}
