/*
 * Loads the app's typefaces from assets on first use, caches each one in a static field, and
 * applies them to text views. The icon face goes through CustomTypefaceSpan onto the first
 * character of a text only, so the rest of the text keeps the view's own font. The getters are
 * synchronized on the class, so concurrent first calls load an asset once. The context of
 * whichever call comes first supplies the assets for every later one.
 */
package com.blogspot.evvatra.sudoku.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

public class TypefaceUtils {

    private static Typeface iconTypeface;
    private static Typeface lightTypeface;
    private static Typeface lightItalicTypeface;
    private static Typeface regularTypeface;

    public static void applyIconSpan(final TextView textView) {
        final Spannable spannable = new SpannableString(textView.getText());
        // The span covers index 0 to 1, so the text must be at least one character long; setSpan
        // rejects an empty string.
        spannable.setSpan(new CustomTypefaceSpan("sans-serif", getIconTypeface(textView.getContext())), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannable);
    }

    public static void applyIconSpan(final ToggleButton toggleButton) {

        {
            // The off, on and current texts are each converted, so the icon shows in whichever
            // state the toggle displays.
            Spannable spannable = new SpannableString(toggleButton.getTextOff());
            spannable.setSpan(new CustomTypefaceSpan("sans-serif", getIconTypeface(toggleButton.getContext())), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            toggleButton.setTextOff(spannable);
        }

        {
            Spannable spannable = new SpannableString(toggleButton.getTextOn());
            spannable.setSpan(new CustomTypefaceSpan("sans-serif", getIconTypeface(toggleButton.getContext())), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            toggleButton.setTextOn(spannable);
        }

        {
            Spannable spannable = new SpannableString(toggleButton.getText());
            spannable.setSpan(new CustomTypefaceSpan("sans-serif", getIconTypeface(toggleButton.getContext())), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            toggleButton.setText(spannable);
        }
    }


    private synchronized static Typeface getIconTypeface(Context context) {
        if (iconTypeface == null) {
            iconTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf");
        }
        return iconTypeface;
    }


    public static void applyLightFont(Activity activity, int resourceId) {
        final View textView = activity.findViewById(resourceId);
        // A missing view comes back as null, which fails instanceof, so an unknown id is silently
        // ignored.
        if (textView instanceof TextView) {
            applyLightFont((TextView) textView);
        }
    }

    public static void applyLightFont(Dialog dialog, int resourceId) {
        final View textView = dialog.findViewById(resourceId);
        if (textView instanceof TextView) {
            applyLightFont((TextView) textView);
        }
    }

    public static void applyLightFont(final TextView textView) {
        textView.setTypeface(getLightTypeface(textView.getContext()));
    }

    public synchronized static Typeface getLightTypeface(Context context) {
        if (lightTypeface == null) {
            lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        }
        return lightTypeface;
    }

    public synchronized static Typeface getLightItalicTypeface(Context context) {
        if (lightItalicTypeface == null) {
            lightItalicTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-LightItalic.ttf");
        }
        return lightItalicTypeface;
    }

    public synchronized static Typeface getRegularTypeface(Context context) {
        if (regularTypeface == null) {
            regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        }
        return regularTypeface;
    }

    public static void styleLabel(final TextView textView) {
        textView.setTypeface(getLightItalicTypeface(textView.getContext()));
    }

    public static void applyIconTypeface(TextView textView) {
        textView.setTypeface(getIconTypeface(textView.getContext()));
    }

    public static class CustomTypefaceSpan extends TypefaceSpan {
        private final Typeface typeface;

        /**
         * The family string reaches the superclass, but both overridden update methods set the
         * stored typeface instead.
         */
        public CustomTypefaceSpan(String family, Typeface type) {
            super(family);
            typeface = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyTypeface(ds, typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            // Applying the face during measuring as well keeps measured widths in line with what
            // is drawn.
            applyTypeface(paint, typeface);
        }

        private static void applyTypeface(Paint paint, Typeface tf) {
            int oldStyle;

            Typeface old = paint.getTypeface();
            // A paint with no typeface is treated as style 0, NORMAL, so nothing gets faked.
            if (old == null) {
                oldStyle = 0;
            } else {
                oldStyle = old.getStyle();
            }

            // emulate styles of the previous typeface that the new one lacks
            int fake = oldStyle & ~tf.getStyle();
            // Example: an old BOLD_ITALIC style with a NORMAL icon face gives fake = 3, so bold is
            // faked and the text is skewed. A BOLD face over BOLD_ITALIC leaves only ITALIC to
            // fake.
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                // A negative skew slants the glyphs to the right, imitating italic.
                paint.setTextSkewX(-0.25f);
            }

            paint.setTypeface(tf);
        }
    }
}
