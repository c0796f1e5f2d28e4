package hik.business.os.HikcentralMobile.logicalresource.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourceSearchContract;

/**
 * Description  标题栏
 * <p>
 */

public class TitleBar implements View.OnClickListener, ResourceSearchContract.View2 {

    /**
     * Wraps an already inflated title layout; both child views are looked up once, in the
     * constructor.
     */
    private View rootView;
    private ImageView backImage;
    private TextView titleText;

    private ResourceSearchContract.Listener presenter;

    private TitleBar(View rootView) {
        this.rootView = rootView;
        initViews();
        initListeners();
    }

    public static TitleBar create(View rootView) {
        return new TitleBar(rootView);
    }

    private void initViews() {
        backImage = rootView.findViewById(R.id.title_back_image);
        titleText = rootView.findViewById(R.id.title_text);
    }

    private void initListeners() {
        backImage.setOnClickListener(this);
    }

    @Override
    public void bindSearchListener(ResourceSearchContract.Listener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setTitle(String text) {
        titleText.setText(text);
    }

    @Override
    public void onClick(View view) {
        // Only the back image has this listener, so this check is the only branch that acts.
        if (view.getId() == R.id.title_back_image) {
            presenter.onBack();
        }
    }
}
