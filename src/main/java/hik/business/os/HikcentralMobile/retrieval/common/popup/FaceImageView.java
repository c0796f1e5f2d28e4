package hik.business.os.HikcentralMobile.retrieval.common.popup;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceRegion;
import hik.business.os.HikcentralMobile.retrieval.common.constant.ImageProcessContract;
import hik.common.os.xcfoundation.XCRect;

import java.util.List;

/**
 * Shows a captured image with a tappable frame over each detected face; a face tap confirms that
 * face and a tap elsewhere cancels.
 */
public class FaceImageView extends BaseView implements ImageProcessContract.ImageProcessView {

    private FrameLayout faceLayout;
    private ImageView faceImage;

    private ImageProcessContract.ActionListener presenter;

    private FaceImageView(View rootView) {
        super(rootView);
    }

    public static FaceImageView create(View rootView) {
        FaceImageView faceImageView = new FaceImageView(rootView);
        faceImageView.onCreateView();

        return faceImageView;
    }

    @Override
    protected void initView() {
        faceLayout = (FrameLayout) findViewById(R.id.face_image_layout);
        faceImage = (ImageView) findViewById(R.id.face_image);
    }

    @Override
    protected void initListener() {
        faceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is set only through setCallback, so a tap before that call throws
                // a NullPointerException.
                presenter.onCancel();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The presenter arrives through setCallback rather than here.
     */
    @Override
    public void setPresenter(BaseModel model) {
    }

    @Override
    public void showImage(Bitmap bitmap, Window window) {
        // A null bitmap leaves whatever image was shown before.
        if (bitmap != null)
            faceImage.setImageBitmap(bitmap);
    }

    @Override
    public void setCallback(ImageProcessContract.ActionListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showFaceTargets(final List<FaceRegion> faces) {
        // Posting waits for layout, because before it the image bounds read as zero and every
        // frame would come out empty.
        getRootView().post(new Runnable() {
            @Override
            public void run() {
                int x = faceImage.getLeft();
                int y = faceImage.getTop();
                int width = faceImage.getWidth();
                int height = faceImage.getHeight();

                for (FaceRegion faceRegion : faces) {
                    TextView pictureImageItem = new TextView(getContext());
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // face rect is relative to the image size
                    XCRect rect = faceRegion.getFaceRect();
                    // Face rect edges are fractions of the image, so on a 400x300 image at (20,
                    // 40) a left of 0.25 and top of 0.5 place the frame at margin (120, 190).
                    params.setMargins(
                            (int) (rect.getLeft() * width) + x,
                            (int) (rect.getTop() * height) + y,
                            0, 0);
                    // A rect spanning 0.25 to 0.5 in width on a 400-wide image gives a frame 100
                    // pixels wide.
                    params.width = (int) ((rect.getRight() - rect.getLeft()) * width);
                    params.height = (int) ((rect.getBottom() - rect.getTop()) * height);
                    pictureImageItem.setLayoutParams(params);
                    pictureImageItem.setGravity(Gravity.CENTER);
                    pictureImageItem.setBackgroundResource(R.drawable.os_hcm_face_bg_border);
                    pictureImageItem.setTag(faceRegion);
                    pictureImageItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FaceRegion faceRegion = (FaceRegion) v.getTag();
                            // The index reported is the face's position in the list given, found
                            // through the region stored as the tag.
                            presenter.onConfirm(faces.indexOf(faceRegion));
                        }
                    });
                    // Frames are only added, so a second call stacks new frames over the old ones.
                    faceLayout.addView(pictureImageItem);
                }
            }
        });
    }
}
