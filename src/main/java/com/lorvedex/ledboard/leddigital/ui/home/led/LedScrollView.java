/*
 * Draws one line of text filled with a vertical gradient and moves it sideways by scrollSpeed on
 * every frame; onDraw calls invalidate itself, so the view redraws continuously while the text is
 * non-empty. onSizeChanged derives the largest fitting text size from the height and the per-frame
 * step from the width. The setters for colour, font, blink, direction, speed and size change the
 * paint or fields that the next draw reads. Font and colour are chosen by integer codes, and
 * unknown codes fall back to a default. Blinking is an endless alpha animation on the view itself.
 */
package com.lorvedex.ledboard.leddigital.ui.home.led;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.lorvedex.ledboard.leddigital.R;

public class LedScrollView extends View {
    Context context;
    private Paint paint;
    private String text = "Scrolling Text";
    private float textSize = 50;
    private int[] gradientColors;
    Shader gradientShader;
    /**
     * X of the text's left edge, since the paint aligns LEFT; it may be negative while the text is
     * entering or leaving the view.
     */
    private float textPosition = 0;
    private float textHeight;
    ObjectAnimator blinkAnimator;
    /**
     * Milliseconds for one fade; with REVERSE mode a full off-and-on cycle takes twice this.
     */
    private int blinkDuration = 0;
    /**
     * -1 scrolls left, 0 pins the text at x 0, and any other value scrolls right.
     */
    private int scrollDirection = -1;
    /**
     * Default until onSizeChanged fits it to the measured height.
     */
    private float textSizeMax = 100;
    /**
     * Fastest step in px per frame, a twentieth of the width; it stays 50 until the first layout.
     */
    private float scrollMax = 50;
    private float scrollSpeed;
    /**
     * The level last passed to setScrollSpeed, kept so a resize can recompute scrollSpeed.
     */
    private int speedNumber;
    /**
     * Line height that gradientShader was built for; -1 matches no real height, which forces a
     * rebuild.
     */
    float gradientTextHeight = -1;

    /**
     * Two-argument constructor, as used when the view is inflated from a layout.
     */
    public LedScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupPaint();
    }

    /**
     * Grows the size from 10 in steps of 1 until the line height (descent - ascent) reaches
     * maxHeight - 50, then returns one step less. The passed paint gets its own size back. If
     * maxHeight is 60 or less the loop may not run, giving 9.
     */
    public static float fitTextSize(float maxHeight, Paint paint) {
        final float testTextSize = 10f;
        final float chosenTextSize = paint.getTextSize();
        paint.setTextSize(testTextSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        while (textHeight < maxHeight - 50) {
            paint.setTextSize(paint.getTextSize() + 1);
            fontMetrics = paint.getFontMetrics();
            textHeight = fontMetrics.descent - fontMetrics.ascent;
        }
        float fittedTextSize = paint.getTextSize() - 1;
        paint.setTextSize(chosenTextSize);
        return fittedTextSize;
    }

    private void setupPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        // The view is not laid out yet, so getWidth() is 0 and the first frame starts at the left
        // edge.
        textPosition = getWidth();
        try {
            // Below API 26 the typeface is loaded from the asset copy instead of the font
            // resource.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Typeface typeface = ResourcesCompat.getFont(context, R.font.jersey_10_regular);
                paint.setTypeface(typeface);
            } else {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/jersey_10_regular.ttf");
                paint.setTypeface(typeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ledcheck", "e: ", e);
        }
        gradientColors = new int[]{
                ContextCompat.getColor(context, R.color.color6_gradient_1),
                ContextCompat.getColor(context, R.color.color6_gradient_2),
        };
        paint.setTextAlign(Paint.Align.LEFT);

        // "alpha" drives View.setAlpha, so the whole view fades rather than only the text.
        blinkAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        blinkAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        blinkAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        blinkAnimator.setInterpolator(new LinearInterpolator());
        if (blinkDuration != 0) {
            blinkAnimator.setDuration(blinkDuration);
            blinkAnimator.start();

        }
    }

    public int getDirection() {
        return scrollDirection;
    }

    public float getScrollSpeed() {
        return scrollSpeed;
    }

    public float getTextHeight() {
        return textHeight;
    }

    public float getTextPosition() {
        return textPosition;
    }

    public float getTextSizeMax() {
        return textSizeMax;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(text)) {
            float textWidth = paint.measureText(text);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            textHeight = fontMetrics.descent - fontMetrics.ascent;
            // Baseline that centres the line box: the top is (h - lineHeight) / 2, minus ascent
            // (which is negative). For example, h 300, ascent -80 and descent 20 give height 100,
            // top 100 and baseline 180.
            float startY = (getHeight() - textHeight) / 2 - fontMetrics.ascent;
            // The shader spans the drawn line, from its top (startY + ascent) to its bottom, and is
            // rebuilt when the line height changes. gradientTextHeight -1 (at start, after a colour
            // or size change) forces a build on the next draw.
            if (gradientTextHeight != textHeight) {
                gradientShader = new LinearGradient(
                        0, startY + fontMetrics.ascent,
                        0, startY + fontMetrics.descent,
                        gradientColors,
                        null,
                        Shader.TileMode.MIRROR);
                paint.setShader(gradientShader);
                gradientTextHeight = textHeight;
            }
            // The text is drawn at the current position before the position advances, so the
            // change shows on the next frame.
            canvas.drawText(text, textPosition, startY, paint);

            if (scrollDirection != 0) {
                if (scrollDirection == -1) {
                    textPosition -= scrollSpeed;
                    // Wraps only once the text is fully off the left edge. For example, with width
                    // 400, textWidth 600 and speed 20, the text goes from 400 down past -600, then
                    // restarts at 400.
                    if (textPosition + textWidth < 0) {
                        textPosition = getWidth();
                    }
                } else {
                    textPosition += scrollSpeed;
                    if (textPosition > getWidth()) {
                        // Restarting at -textWidth makes the text slide in from the left edge.
                        textPosition = -textWidth;
                    }
                }
            } else {
                textPosition = 0;
            }
            // Self-invalidation makes scrollSpeed a step per frame, so on-screen speed follows the
            // frame rate.
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        textSizeMax = fitTextSize(h, paint);
        // For example, a width of 1080 gives 54 px.
        scrollMax = w / 20f;
        // Reapplies the stored level so the step scales with the new width.
        setScrollSpeed(speedNumber);
        gradientTextHeight = -1;
        Log.d("sizecheck", "scrollmax: " + scrollMax);

        if (!TextUtils.isEmpty(text)) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            textHeight = fontMetrics.descent - fontMetrics.ascent;
        }
    }

    /**
     * The level becomes 1200 / level ms per fade with integer division: 3 gives 400 ms and 7 gives
     * 171 ms, so higher levels blink faster. Calling start() again restarts the running animation
     * with the new duration.
     */
    public void setBlinkDuration(int blinkDuration) {
        if (blinkDuration != 0) {
            this.blinkDuration = 1200 / blinkDuration;
            blinkAnimator.setDuration(this.blinkDuration);
            blinkAnimator.start();
        } else {
            // Only a running blink is cancelled; alpha is forced back to 1 because cancel leaves
            // the view at whatever opacity it had reached.
            if(blinkAnimator.isRunning()) {
                blinkAnimator.cancel();
                setAlpha(1f);
            }
        }
    }

    public void setFont(int type) {
        Typeface typeface;
        String path;
        // Codes 1 and 3 to 14 pick a font; any other code, including 2, falls to the default
        // typeface.
        switch (type) {
            case 1:
                typeface = ResourcesCompat.getFont(context, R.font.svn_gilroy);
                path = "font/svn_gilroy.otf";
                break;
            case 3:
                typeface = ResourcesCompat.getFont(context, R.font.koulen_regular);
                path = "font/koulen_regular.ttf";
                break;
            case 4:
                typeface = ResourcesCompat.getFont(context, R.font.baloo_regular);
                path = "font/baloo_regular.ttf";
                break;
            case 5:
                typeface = ResourcesCompat.getFont(context, R.font.dekko_regular);
                path = "font/dekko_regular.ttf";
                break;
            case 6:
                typeface = ResourcesCompat.getFont(context, R.font.sf_pro_text_medium);
                path = "font/sf_pro_text_medium.otf";
                break;
            case 7:
                typeface = ResourcesCompat.getFont(context, R.font.smooch_sans_medium);
                path = "font/smooch_sans_medium.ttf";
                break;
            case 8:
                typeface = ResourcesCompat.getFont(context, R.font.slackey_regular);
                path = "font/slackey_regular.ttf";
                break;
            case 9:
                typeface = ResourcesCompat.getFont(context, R.font.hole_hearted);
                path = "font/hole_hearted.ttf";
                break;
            case 10:
                typeface = ResourcesCompat.getFont(context, R.font.hollie_script_pro);
                path = "font/hollie_script_pro.ttf";
                break;
            case 11:
                typeface = ResourcesCompat.getFont(context, R.font.hemi_head);
                path = "font/hemi_head.otf";
                break;
            case 12:
                typeface = ResourcesCompat.getFont(context, R.font.svn_marujo);
                path = "font/svn_marujo.otf";
                break;
            case 13:
                typeface = ResourcesCompat.getFont(context, R.font.nexa_rust_sans);
                path = "font/nexa_rust_sans.ttf";
                break;
            case 14:
                typeface = ResourcesCompat.getFont(context, R.font.milk_shake);
                path = "font/milk_shake.otf";
                break;
            default:
                typeface = ResourcesCompat.getFont(context, R.font.jersey_10_regular);
                path = "font/jersey_10_regular.ttf";
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                paint.setTypeface(typeface);
            } else {
                paint.setTypeface(Typeface.createFromAsset(context.getAssets(), path));
            }
            invalidate();
            // Line height differs per typeface, so the maximum is recomputed. Before layout the
            // height is 0, which gives 9 until onSizeChanged recomputes it; either way the paint
            // keeps the chosen size.
            textSizeMax = fitTextSize(getHeight(), paint);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ledcheck", "e: ", e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The endless blink would otherwise keep this view and its screen alive once it closes.
        blinkAnimator.cancel();
    }

    public void setScrollDirection(int scrollDirection) {
        // No invalidate is needed, because the redraw loop picks up the new direction on the next
        // frame.
        this.scrollDirection = scrollDirection;
    }

    public void setScrollSpeed(int speedNumber) {
        // Maps levels so 0 gives scrollMax / 10 and 9 gives scrollMax. For example, with scrollMax
        // 54, level 4 moves 27 px per frame. onSizeChanged applies the level again to a new width.
        this.speedNumber = speedNumber;
        scrollSpeed = (speedNumber + 1) * scrollMax / 10;
    }

    /**
     * A null or empty text skips drawing and stops the redraw loop; a later non-empty text
     * restarts it through this invalidate.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        // Code 1 is the only three-stop gradient; code 6 and any unknown code use the default
        // pair.
        switch (color) {
            case 1:
                gradientColors = new int[]{
                        ContextCompat.getColor(context, R.color.color1_gradient_1),
                        ContextCompat.getColor(context, R.color.color1_gradient_2),
                        ContextCompat.getColor(context, R.color.color1_gradient_3)
                };
                break;
            case 2:
                gradientColors = new int[]{
                        ContextCompat.getColor(context, R.color.color2_gradient_1),
                        ContextCompat.getColor(context, R.color.color2_gradient_2)
                };
                break;
            case 3:
                gradientColors = new int[]{
                        ContextCompat.getColor(context, R.color.color3_gradient_1),
                        ContextCompat.getColor(context, R.color.color3_gradient_2)
                };
                break;
            case 4:
                gradientColors = new int[]{
                        ContextCompat.getColor(context, R.color.color4_gradient_1),
                        ContextCompat.getColor(context, R.color.color4_gradient_2)
                };
                break;
            case 5:
                gradientColors = new int[]{
                        ContextCompat.getColor(context, R.color.color5_gradient_1),
                        ContextCompat.getColor(context, R.color.color5_gradient_2)
                };
                break;
            case 7:
                gradientColors = new int[]{
                        ContextCompat.getColor(context, R.color.color7_gradient_1),
                        ContextCompat.getColor(context, R.color.color7_gradient_2)
                };
                break;
            case 8:
                gradientColors = new int[]{
                        ContextCompat.getColor(context, R.color.color8_gradient_1),
                        ContextCompat.getColor(context, R.color.color8_gradient_2)
                };
                break;
            case 9:
                gradientColors = new int[]{
                        ContextCompat.getColor(context, R.color.color9_gradient_1),
                        ContextCompat.getColor(context, R.color.color9_gradient_2)
                };
                break;
            case 10:
                gradientColors = new int[]{
                        ContextCompat.getColor(context, R.color.color10_gradient_1),
                        ContextCompat.getColor(context, R.color.color10_gradient_2)
                };
                break;
            case 11:
                gradientColors = new int[]{
                        ContextCompat.getColor(context, R.color.color11_gradient_1),
                        ContextCompat.getColor(context, R.color.color11_gradient_2)
                };
                break;
            case 12:
                gradientColors = new int[]{
                        ContextCompat.getColor(context, R.color.color12_gradient_1),
                        ContextCompat.getColor(context, R.color.color12_gradient_2)
                };
                break;
            default:
                gradientColors = new int[]{
                        ContextCompat.getColor(context, R.color.color6_gradient_1),
                        ContextCompat.getColor(context, R.color.color6_gradient_2),
                };
        }
        // onDraw builds the shader for these colours on the next draw.
        gradientTextHeight = -1;
        invalidate();
    }

    /**
     * Does not invalidate, so it relies on the running redraw loop to show the change.
     */
    public void setTextPosition(float textPosition) {
        this.textPosition = textPosition;
    }

    /**
     * A new size changes the line height, so onDraw's height check rebuilds the gradient for it.
     * The value is not clamped to textSizeMax.
     */
    public void setTextSize(final float textSize) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
        invalidate();
    }
}
