package hik.common.os.acsintegratemoudle.logicalresource.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.contract.DialogContract;

/**
 * 搜索Dialog的Title
 */
public class LogicalResourceBackTitleView implements View.OnClickListener, DialogContract.DialogView {
    private View rootView;

    private ImageView backImage;
    private TextView titleText;

    private DialogContract.DialogCallback presenter;

    /**
     * Views are looked up and listeners attached at once, so the root view must already hold the
     * back image and title.
     */
    private LogicalResourceBackTitleView(View rootView) {
        this.rootView = rootView;
        bindViews();
        bindListeners();
    }

    public static LogicalResourceBackTitleView create(View rootView) {
        return new LogicalResourceBackTitleView(rootView);
    }

    private void bindViews() {
        backImage = (ImageView) rootView.findViewById(R.id.title_back_image);
        titleText = (TextView) rootView.findViewById(R.id.title_text);
    }

    private void bindListeners() {
        backImage.setOnClickListener(this);
    }

    @Override
    public void setCallback(DialogContract.DialogCallback callback) {
        this.presenter = callback;
    }

    @Override
    public void showMessage(String message) {
        titleText.setText(message);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_back_image) {
            // The callback must be set before the back image is tapped, or this throws; pressing
            // back calls onConfirm.
            presenter.onConfirm();
        }
    }
}
