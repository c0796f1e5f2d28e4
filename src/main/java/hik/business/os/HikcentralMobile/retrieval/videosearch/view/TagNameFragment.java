package hik.business.os.HikcentralMobile.retrieval.videosearch.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.util.KeyboardUtil;
import hik.business.os.HikcentralMobile.retrieval.videosearch.contract.PlateSearchContract;
import hik.business.os.HikcentralMobile.retrieval.videosearch.observable.TagNameCache;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hikcentral.widget.ClearEditText;

/**
 * Panel where the user enters a tag name for the search; the name is kept in TagNameCache.
 */
public class TagNameFragment extends BaseView implements View.OnClickListener, PlateSearchContract.PlateSearchView {

  private PlateSearchContract.PlateSearchListener presenter;
  private ClearEditText nameInput;
  private Context context;
  private ImageView backImage;
  private TextView okText;
  private AnimeRelativeLayout panel;

  public TagNameFragment(Context context, View rootView) {
    super(context, rootView);
    this.context = context;
  }

  public static TagNameFragment create(Context context, View rootView) {
    TagNameFragment fragment = new TagNameFragment(context, rootView);
    fragment.onCreateView();
    return fragment;
  }

  @Override
  protected void initData() {
    // Views are looked up here rather than in initView, so the OK handler and panel exist before
    // initListener runs.
    nameInput = getRootView().findViewById(R.id.tag_name_input);
    backImage = getRootView().findViewById(R.id.back_image);
    okText = getRootView().findViewById(R.id.tag_input_ok_text);
    okText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The text is stored untrimmed, and an empty name is stored as it stands.
        String name = nameInput.getText().toString();
        TagNameCache.getInstance().setTagName(name);
        // The keyboard is hidden before the panel is hidden.
        KeyboardUtil.hideKeyboard(context, nameInput);
        setLoading(false);
      }
    });

    panel = getRootView().findViewById(R.id.tag_name);
  }

  @Override
  protected void initListener() {
    backImage.setOnClickListener(this);
  }

  @Override
  protected void initView() {

  }

  @Override
  public void showItems(PlateSearchContract.PlateSearchListener presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.back_image) {
      // Back reports a negative result to the presenter and saves nothing from the input.
      presenter.onResult(false);
    }
  }

  @Override
  public void showMessage(String message) {
    nameInput.setText(message);
    // Puts the cursor at the end of the text; null text puts it at position 0.
    nameInput.setSelection(message != null ? message.length() : 0);
  }

  @Override
  public void setLoading(boolean loading) {
    panel.setVisibility(loading);
  }
}
