package hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.contract.CameraDetailContract2;

/**
 * Camera detail panel with live picture, fallback picture and a play button; clicks go to the
 * ImageCallback set through setCallback.
 */
public class FrequentDetailView extends BaseView implements View.OnClickListener, CameraDetailContract2.CameraView {
    private ImageView videoImage,     backButton;
    private ImageView playButton, pictureImage;
    private CameraDetailContract2.ImageCallback presenter;
    private TextView cameraNameText;


    public FrequentDetailView(Context context, View view) {
        super(context, view);
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setName(String name) {
        cameraNameText.setText(name);
    }

    @Override
    public void setImage(Bitmap bitmap) {
        videoImage.setImageBitmap(bitmap);
    }

    @Override
    public void setCallback(CameraDetailContract2.ImageCallback presenter) {
        this.presenter = presenter;
    }


    @Override
    public void showFallbackImage(Bitmap bitmap) {
            if (null != bitmap) {
                pictureImage.setImageBitmap(bitmap);
            }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        playButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        videoImage = findViewById(R.id.frequently_detail_video_ImageView);
        pictureImage = findViewById(R.id.frequently_detail_picture_view);
        playButton = findViewById(R.id.play_img);
        cameraNameText = findViewById(R.id.cameraName);
        backButton = findViewById(R.id.title_left_image);
    }

    @Override
    public void onClick(View v) {
        if (v == playButton) {
            // Throws if setCallback has not supplied a presenter before play is tapped.
            presenter.onClick();
        } else if (v == backButton) {
            // Back here only hides the panel and does not finish the activity.
            setVisible(false);
        }
    }

    public static FrequentDetailView create(Context context, View view) {
        FrequentDetailView cameraDetailView = new FrequentDetailView(context, view);
        cameraDetailView.onCreateView();
        return cameraDetailView;
    }
}
