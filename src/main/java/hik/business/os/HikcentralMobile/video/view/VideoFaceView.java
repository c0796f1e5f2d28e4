package hik.business.os.HikcentralMobile.video.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.glide.AppGlide;
import hik.business.os.HikcentralMobile.core.glide.RectCropTransformation;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.video.contract.ConfigContract;

/**
 * 视频页人脸相关控件
 */
public class VideoFaceView extends BaseView implements View.OnClickListener,
    ConfigContract.ConfigView {

  private ImageView captureImage;

  private TextView nameText;

  private ImageView matchedImage;

  private TextView similarityText;

  private ConfigContract.ConfigPresenter presenter;

  /**
   * The constructor already calls onCreateView(), so create() must not call it again.
   */
  public VideoFaceView(View parent) {
    super(parent);
    onCreateView();
  }

  public static VideoFaceView create(View parent) {
    VideoFaceView videoFaceView = new VideoFaceView(parent);

    return videoFaceView;
  }

  /**
   * 获取人脸实时信息
   */
  @Override
  public void showFace(FaceSubscriptionMsg faceMsg) {
    // Glide crops the capture to the face rectangle carried by the message; the placeholder shows
    // until the load finishes.
    AppGlide.with(getContext()).load(faceMsg).transform(new RectCropTransformation(faceMsg.getRect()))
        .placeholder(R.mipmap.os_hcm_personbg).into(captureImage);
    PersonInfo person = faceMsg.getPerson();
    if (person != null) {
      AppGlide.with(getContext()).load(person).into(matchedImage);

      nameText.setText(person.getFullName());
      similarityText.setText(faceMsg.getSimilarityText());
    } else {
      matchedImage.setImageResource(R.mipmap.os_hcm_personbg);
      nameText.setText(R.string.os_hcm_IdentifyUnknowns);
      // Clears the stale values from the previous match, because views are reused across messages.
      similarityText.setText("");
    }
  }

  @Override
  public void setPresenter(ConfigContract.ConfigPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void setFaceVisible(boolean visible) {
    setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListener() {
    captureImage.setOnClickListener(this);
    matchedImage.setOnClickListener(this);
  }

  @Override
  protected void initView() {
    captureImage = (ImageView) findViewById(R.id.video_portrait_face_capture_image);
    nameText = (TextView) findViewById(R.id.video_portrait_face_name_text);
    matchedImage = (ImageView) findViewById(R.id.video_portrait_face_matched_image);
    similarityText = (TextView) findViewById(R.id.video_portrait_face_similarity_text);
  }

  @Override
  public void onClick(View v) {
    // Every registered view, the capture and the matched image, triggers the same face-click
    // action.
    presenter.onFaceClick(getContext());
  }
}
