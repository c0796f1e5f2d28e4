/*
 * A compound control made of an icon and a text inside a linear layout, inflated into this
 * FrameLayout. The text, text colour, text size, icon and background are read from the
 * MapOperateControlView XML attributes when the view is built from a layout. After that, the text
 * and image can be changed through the two setters.
 */
package hik.business.os.HikcentralMobile.map.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;

public class OperateControlView extends FrameLayout {

    /**
     * Default text colour, used when controltextColor is not set.
     */
    private final static int DEFAULT_CIRCLE_NORMAL_COLOR = 0x33FFFFFF;
    private final static int DEFAULT_RADIUS_IN_DP = 3;//默认半径
    private View mView;
    private Context mContext;

    private LinearLayout mControlLayout;
    private TextView mControlText;
    private ImageView mControlImg;

    public OperateControlView(Context context) {
        super(context);

    }

    public OperateControlView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public OperateControlView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the inflated layout becomes a child of this view, and inflate
        // returns this view itself.
        mView = inflater.inflate(R.layout.os_hcm_map_control_view, this, true);
        mControlLayout = (LinearLayout) mView.findViewById(R.id.control_layout);
        mControlText = (TextView) mView.findViewById(R.id.control_text);
        mControlImg = (ImageView) mView.findViewById(R.id.control_img);
        TypedArray typedArray = mContext.obtainStyledAttributes(attributeSet, R.styleable.MapOperateControlView);
        mControlText.setText(typedArray.getString(R.styleable.MapOperateControlView_controltext));
        mControlText.setTextColor(typedArray.getColor(R.styleable.MapOperateControlView_controltextColor, DEFAULT_CIRCLE_NORMAL_COLOR));
        // getDimensionPixelSize already returns pixels, hence the PX unit. For example, 14sp at a
        // scaled density of 2 gives 28px. When the attribute is missing, 3 is used as a pixel
        // size.
        mControlText.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(R.styleable.MapOperateControlView_controltextSize, DEFAULT_RADIUS_IN_DP));
        Drawable drawable = typedArray.getDrawable(R.styleable.MapOperateControlView_controlImg);
        mControlImg.setBackground(drawable);
        mControlLayout.setBackgroundResource(typedArray.getResourceId(R.styleable.MapOperateControlView_controlbackgroud, R.color.black_000000));
        // The TypedArray must be recycled once every attribute has been read, which is why this
        // call comes last.
        typedArray.recycle();
    }

    public void setControlBackgroundResource(int controlBackground) {
        // Sets the image's content drawable, which is drawn over the background taken from the
        // controlImg attribute.
        mControlImg.setImageDrawable(getResources().getDrawable(controlBackground));
    }

    public void setText(String text) {
        mControlText.setText(text);
    }
}
