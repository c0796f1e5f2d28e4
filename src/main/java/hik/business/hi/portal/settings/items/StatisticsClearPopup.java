package hik.business.hi.portal.settings.items;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.utils.FlurryAnalysisEnum;

/**
 * Full-width bottom popup that confirms clearing traffic statistics and reports the user's choice
 * to a ClearPopupListener.
 */
public class StatisticsClearPopup extends PopupWindow implements View.OnClickListener {

    public Context context;
    private View contentView;
    private TextView clearButton;
    private TextView cancelButton;
    private ClearPopupListener listener;

    public StatisticsClearPopup(Context context, ClearPopupListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initContent(context);
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        clearButton = (TextView) contentView.findViewById(R.id.hi_portal_data_clear);
        cancelButton = (TextView) contentView.findViewById(R.id.hi_portal_data_cancel);
    }

    private void initContent(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the PopupWindow sets its own size below.
        contentView = inflater.inflate(R.layout.data_statistics_tool_layout, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(this.context.getResources().getDimensionPixelSize(R.dimen.data_statistics_pop_window_height));
        // Focusable and outside-touchable together let an outside tap or the back key dismiss the
        // popup.
        setFocusable(true);
        setOutsideTouchable(true);
        // A partly transparent black background dims what lies under the popup.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }


    private void bindListeners() {
        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                dismiss();
                listener.onCancel();
            }
        });
        //点击弹窗外部消失
        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside touch is consumed and treated as a cancel.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    listener.onCancel();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clicks from any view other than the two buttons return at once and leave the popup open.
        int id = view.getId();
        if (id == R.id.hi_portal_data_clear) {
            if (listener != null) {
                listener.onClear();
            }
            if (PortalConfig.getInstance().getAnalyticsCallback() != null){
                PortalConfig.getInstance().getAnalyticsCallback().IFlurryAnalysis(FlurryAnalysisEnum.SETTINGS_FLOWSTATISTICS_CLEAR);
            }
        } else if (id == R.id.hi_portal_data_cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        } else {
            return;
        }
        dismiss();
    }


    public interface ClearPopupListener {
        void onClear();

        void onCancel();
    }
}
