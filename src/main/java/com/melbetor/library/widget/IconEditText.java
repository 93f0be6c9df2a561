/*
 * A composite input field: a horizontal row holding a left label, an EditText that fills the
 * remaining width, and a right icon, all set up from IconEditView attributes in initView. In
 * DELETE mode the inner watcher shows the right icon only while there is text, and a click on the
 * icon clears the text. In NORMAL mode both are left to the caller. Every watcher callback is
 * forwarded to a TextWatcher given through setTextWatcher. With hasEditBackground set, onDraw
 * draws its own bottom line with end ticks, using paintColor and paintWidth.
 */
package com.melbetor.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbetor.library.R;
import com.melbetor.library.util.DevUtil;
import com.melbetor.library.util.UIUtil;

@SuppressLint("NewApi")
public class IconEditText extends LinearLayout {
    private TextView iconLeft, iconRight;
    private EditText editText;
    /**
     * Read at each text change and each click, so a change of mode takes effect at the next event.
     */
    private Mode mode = Mode.DELETE;
    /**
     * The caller's watcher; it may be null, and every forwarding call checks for that.
     */
    private TextWatcher textWatcher;
    /**
     * Default for the icon and text sizes. These are applied with COMPLEX_UNIT_PX, so 18 means 18
     * pixels.
     */
    private static final float DEFAULT_SIZE = 18f;
    /**
     * Opaque gray ARGB default for the icon, text, hint and line colors.
     */
    private static final int DEFAULT_ICON_COLOR = 0xff888888;
    /**
     * Default gap in pixels, applied as the EditText's left padding.
     */
    private static final int DEFAULT_SPACING = 10;
    private static final Paint.Style DEFAULT_PAINT_STYLE = Paint.Style.STROKE;
    private Paint paint;
    /**
     * Kept so that onDraw can convert paintWidth from dp with dip2px.
     */
    private Context context;
    /**
     * Line color that onDraw reads on each draw.
     */
    private int paintColor;
    /**
     * Line width in dp; it starts at 1 and is converted to pixels on each draw.
     */
    private int paintWidth;
    /**
     * When true, this view draws its own bottom line instead of keeping its original background.
     */
    private boolean hasBackground = false;

    public IconEditText(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public IconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public IconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    /**
     * Reads every attribute first and recycles the TypedArray, then builds the children. The order
     * of the addView calls (label, editor, icon) sets their left-to-right order on screen.
     */
    private void initView(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        // attrs is null from the one-argument constructor; every attribute then takes its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconEditView);
        // Read as a raw int, so any combination of InputType flags from XML passes straight to the
        // EditText.
        int inputType = typedArray.getInteger(R.styleable.IconEditView_android_inputType, InputType.TYPE_CLASS_TEXT);
        // 左边图标大小
        float leftIconSize = typedArray.getDimension(R.styleable.IconEditView_leftIconSize, DEFAULT_SIZE);
        // 右边图标大小
        float rightIconSize = typedArray.getDimension(R.styleable.IconEditView_rightIconSize, DEFAULT_SIZE);
        // 左边图标颜色
        int leftIconColor = typedArray.getColor(R.styleable.IconEditView_leftIconColor, DEFAULT_ICON_COLOR);
        // 右边图标颜色
        int rightIconColor = typedArray.getColor(R.styleable.IconEditView_rightIconColor, DEFAULT_ICON_COLOR);
        // EditText大小
        float textSize = typedArray.getDimension(R.styleable.IconEditView_editTextSize, DEFAULT_SIZE);
        // EditText颜色
        int textColor = typedArray.getColor(R.styleable.IconEditView_editTextColor2, DEFAULT_ICON_COLOR);
        // 提示语的颜色
        int hintTextColor = typedArray.getColor(R.styleable.IconEditView_hintTextColor, DEFAULT_ICON_COLOR);
        // paint颜色
        int paintColor = typedArray.getColor(R.styleable.IconEditView_paintColor, DEFAULT_ICON_COLOR);

        // Null when the attribute is absent; the EditText then shows no hint.
        String hint = typedArray.getString(R.styleable.IconEditView_hintText);

        hasBackground = typedArray.getBoolean(R.styleable.IconEditView_hasEditBackground, false);

        float spacing = typedArray.getDimension(R.styleable.IconEditView_verticalSpacing, DEFAULT_SPACING);

        String lefttext = typedArray.getString(R.styleable.IconEditView_leftText);

        // 0 means no limit, because the length filter is only added for non-zero values.
        int maxlength = typedArray.getInt(R.styleable.IconEditView_maxlength, 0);

        // Captured before recycle so it can be applied again below when no custom line is drawn.
        Drawable bg = getBackground();
        typedArray.recycle();

        // 设置了hasEditBackground时背景透明、底线自己画，否则沿用原背景
        if (hasBackground) {
            setBackgroundColor(Color.TRANSPARENT);
            // 10 px of bottom padding leaves room for the bottom line and for the 10 px end ticks
            // drawn in onDraw.
            setPadding(0, 0, 0, 10);
        } else {
            // setBackground exists from API 16; the other branch uses the older, deprecated call.
            if (DevUtil.hasJellyBean()) {
                setBackground(bg);
            } else {
                setBackgroundDrawable(bg);
            }
        }
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        paintWidth = 1;
        // Copies the local attribute value into the field that has the same name.
        this.paintColor = paintColor;
        paint = new Paint();
        paint.setStyle(DEFAULT_PAINT_STYLE);

        iconLeft = new TextView(context);
        iconLeft.setTextColor(leftIconColor);
        // Sizes from attributes are already in pixels, so COMPLEX_UNIT_PX keeps them from being
        // scaled again.
        iconLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftIconSize);

        iconLeft.setPadding(10, 0, 0, 0);
        iconLeft.setText(lefttext);
        iconLeft.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParamsLeft = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(iconLeft, layoutParamsLeft);

        editText = new EditText(context);
        if (maxlength != 0) {
            InputFilter inputLengthFilter = new InputFilter.LengthFilter(maxlength);
            // setFilters replaces any existing filters with this single length limit.
            editText.setFilters(new InputFilter[]{inputLengthFilter});
        }
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setHintTextColor(hintTextColor);
        editText.setTextColor(textColor);
        // Called after setInputType, so the field stays single-line even if the XML input type
        // carries a multi-line flag.
        editText.setSingleLine();
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // 编辑器去掉默认的光效背景
        editText.setBackgroundColor(Color.TRANSPARENT);

        // Casting truncates the fraction, so a spacing of 10.7 px gives 10 px of padding.
        editText.setPadding((int) spacing, 0, 0, 0);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        // Attaches the one inner watcher, which handles visibility in DELETE mode and forwards
        // every callback.
        setTextWatcher();
        // Width 0 with weight 1 gives the editor all the width left over after the two
        // wrap-content icons.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        addView(editText, layoutParams);

        iconRight = new TextView(context);
        iconRight.setTextColor(rightIconColor);
        iconRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightIconSize);

        iconRight.setPadding(5, 0, 5, 0);
        // INVISIBLE, not GONE, so the icon keeps its space and the editor's width does not jump
        // when the icon appears.
        iconRight.setVisibility(View.INVISIBLE);
        iconRight.setGravity(Gravity.CENTER_VERTICAL);
        // The default click only clears text in DELETE mode; setOnRightIconClickListener replaces
        // this listener entirely.
        iconRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires afterTextChanged with empty text, which hides the icon again.
                if (mode == Mode.DELETE) editText.setText("");
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(iconRight, lp);
    }

    private void setTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // In NORMAL mode the icon's visibility is left as it was, so the caller controls
                // it.
                if (mode == Mode.DELETE) {
                    // Typing "a" shows the icon; deleting back to "" hides it.
                    if (TextUtils.isEmpty(s.toString())) {
                        iconRight.setVisibility(View.INVISIBLE);
                    } else {
                        iconRight.setVisibility(View.VISIBLE);
                    }
                }
                // The caller is told after the icon update, so it sees the new visibility.
                if (textWatcher != null) textWatcher.afterTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }
        });
    }

    public static enum Mode {
        DELETE, NORMAL
    }

    /**
     * @param mode <br>
     *             {@link Mode#DELETE} when click right icon,edittext content will be
     *             gone，default mode is mode delete. <br>
     *             {@link Mode#NORMAL} right icon can be set other icon,like an eye
     *             towatch the password edittext
     */
    public void setMode(Mode mode) {
        // Does not change the icon's current visibility; it only affects later text changes and
        // clicks.
        this.mode = mode;
    }

    /**
     * Listeners added directly to this EditText run alongside the inner watcher and do not replace
     * it.
     */
    public EditText getEditext() {
        return editText;
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setHintTextColor(int color) {
        editText.setHintTextColor(color);
    }

    public void setTextSize(float textSize) {
        // The one-argument form uses the EditText's default unit (sp), unlike the pixels the
        // constructor uses.
        editText.setTextSize(textSize);
    }

    public void setTextSize(int unit, float textSize) {
        editText.setTextSize(unit, textSize);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public TextView getLeftIcon() {
        return iconLeft;
    }

    public TextView getRightIcon() {
        return iconRight;
    }

    public void setLeftIconSize(float size) {
        // Default unit (sp), unlike the pixel sizes applied from attributes.
        iconLeft.setTextSize(size);
    }

    public void setLeftIconSize(int unit, float size) {
        iconLeft.setTextSize(unit, size);
    }

    public void setLeftText(CharSequence text) {
        iconLeft.setText(text);
    }

    public void setLeftIconColor(int color) {
        iconLeft.setTextColor(color);
    }

    public void setLeftIconPadding(int left, int top, int right, int bottom) {
        iconLeft.setPadding(left, top, right, bottom);
    }

    public void setRightIconSize(float size) {
        // Default unit (sp), unlike the pixel sizes applied from attributes.
        iconRight.setTextSize(size);
    }

    public void setRightIconSize(int unit, float size) {
        iconRight.setTextSize(unit, size);
    }

    public void setRightIconColor(int color) {
        iconRight.setTextColor(color);
    }

    public void setRightIconPadding(int left, int top, int right, int bottom) {
        iconRight.setPadding(left, top, right, bottom);
    }

    public void setPaintColor(int color) {
        // Only stored; the new color appears at the next draw.
        paintColor = color;
    }

    public void setPaintStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setPaintWidth(int width) {
        // Only stored, in dp; onDraw converts it to pixels on each draw.
        paintWidth = width;
    }

    public String getText() {
        // Returns a plain String, so any spans in the text are dropped.
        return editText.getText().toString();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        // Replaces the previous watcher instead of adding another; pass null to stop forwarding.
        this.textWatcher = textWatcher;
    }

    public void setError(CharSequence error) {
        editText.setError(error);
    }

    public void setOnRightIconClickListener(OnClickListener listener) {
        // Replaces the default clear listener, so in DELETE mode a click no longer clears the
        // text.
        iconRight.setOnClickListener(listener);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws only when hasEditBackground was set; otherwise the original background shapes the
        // look.
        if (hasBackground) {
            paint.setColor(paintColor);
            paint.setStrokeWidth(UIUtil.dip2px(context, paintWidth));
            int w = getWidth();
            int h = getHeight();
            int scrollX = getScrollX();
            int scrollY = getScrollY();
            // Adds positive scroll offsets so the line spans the scrolled extent and not just the
            // view's size.
            if (scrollX > 0) w += scrollX;
            if (scrollY > 0) h += scrollY;
            // Half the stroke width, used to lift the line so its whole thickness sits above the
            // bottom edge; if dip2px gives 2 px, the half is 1 and the line sits at h - 1.
            double halfStroke = UIUtil.dip2px(context, paintWidth) / 2;
            double halfStrokeCeil = Math.ceil(halfStroke);
            int unit = 1;
            // Dividing by a unit of 1 leaves the value unchanged, so unith is the rounded-up half
            // stroke as an int.
            int unith = (int) Math.ceil(halfStrokeCeil / unit);
            canvas.drawLine(0, h - unith, w, h - unith, paint);
            // The end ticks rise 10 px from the bottom, so they are only drawn when the view is at
            // least that tall.
            if (h >= 10) {
                // The right tick is inset by unith, like the bottom line; the left tick sits at x
                // = 0.
                canvas.drawLine(w - unith, h - 10, w - unith, h, paint);
                canvas.drawLine(0, h - 10, 0, h, paint);
            }
        }
    }

}
