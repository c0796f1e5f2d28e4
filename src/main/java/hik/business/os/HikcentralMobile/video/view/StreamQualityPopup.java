package hik.business.os.HikcentralMobile.video.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.video.contract.StreamContract;

import java.util.ArrayList;
import java.util.List;

public class StreamQualityPopup extends PopupWindow
    implements PopupWindow.OnDismissListener {

  private ListView qualityList;

  private StreamAdapter adapter;

  private StreamContract.StreamListener listener;

  private LinearLayout totalLayout;

  private Context context;

  public StreamQualityPopup(Context context, StreamContract.StreamListener listener) {
    super(context, null);
    this.listener = listener;
    this.context = context;
    setupWindow(context);
  }

  private void setupWindow(Context context) {
    View window = LayoutInflater.from(context).inflate(
        R.layout.os_hcm_quality_popwindow_layout, null);
    initViews(window);
    setContentView(window);
    // Fixed width of 182dp. The height starts as wrap-content, and setStreams() later sets it
    // explicitly.
    setWidth(DensityUtil.dp2px(context, 182.0F));
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setOutsideTouchable(false);
    // A focusable window with a transparent background lets back presses dismiss the popup.
    setFocusable(true);
    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setOnDismissListener(this);
  }

  protected void initViews(View parent) {
    qualityList = parent.findViewById(R.id.quality_list);
    totalLayout = (LinearLayout) parent.findViewById(R.id.total_layout);
    adapter = new StreamAdapter(parent.getContext());
    qualityList.setAdapter(adapter);
  }

  public void setStreams(ArrayList<STREAM_TYPE> streams, STREAM_TYPE selected) {
    adapter.setStreams(streams, selected);
    // Height is 40dp per stream, for example 3 streams give 120dp in pixels. An empty list gives a
    // height of 0.
    int hight = streams.size() * DensityUtil.dp2px(context, 40.0F);
    setHeight(hight);
  }

  @Override
  public void onDismiss() {
    dismiss();
  }

  class StreamItemHolder {
    private ImageView icon;

    private TextView nameText;

    private LinearLayout layout;
  }

  public class StreamAdapter extends BaseAdapter {
    private List<STREAM_TYPE> streams = new ArrayList<>();

    private STREAM_TYPE selected;

    private Context context;

    public StreamAdapter(Context context) {
      this.context = context;
    }

    public STREAM_TYPE getStream(int index) {
      return streams.get(index);
    }

    /**
     * The list is copied into the adapter's own list, so later changes to the caller's list are
     * not reflected.
     */
    void setStreams(ArrayList<STREAM_TYPE> streams, STREAM_TYPE selected) {
      this.streams.clear();
      this.streams.addAll(streams);
      this.selected = selected;
      notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      return streams.size();
    }

    @Override
    public Object getItem(int position) {
      return getStream(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      final STREAM_TYPE stream = streams.get(position);
      StreamItemHolder holder;
      if (convertView == null) {
        holder = new StreamItemHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.os_hcm_item_layout, parent, false);
        // The tag is set before the holder is filled. This works because the holder is the same
        // object that is filled next.
        convertView.setTag(holder);
        holder.nameText = convertView.findViewById(R.id.name);
        holder.layout = convertView.findViewById(R.id.layout);
        holder.icon = convertView.findViewById(R.id.image);
      } else {
        holder = (StreamItemHolder) convertView.getTag();
      }

      // Selection state is reset before rebinding because recycled rows keep their previous state.
      holder.nameText.setSelected(false);
      holder.nameText.setText(stream.getStringResID());

      // A new listener is set on every bind so that a recycled row reports its current position.
      holder.layout.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          listener.onStreamSelected(streams.get(position));
          if (StreamQualityPopup.this.isShowing()) {
            StreamQualityPopup.this.dismiss();
          }
        }
      });

      if (stream == STREAM_TYPE.STREAM_MAIN) {
        holder.icon.setBackgroundResource(R.drawable.os_hcm_liveview_mainstream_selector);
      } else if (stream == STREAM_TYPE.STREAM_SUB) {
        holder.icon.setBackgroundResource(R.drawable.os_hcm_liveview_substream_selector);
      } else if (stream == STREAM_TYPE.STREAM_SMOOTH) {
        holder.icon.setBackgroundResource(R.drawable.os_hcm_liveview_adaptionstream_selector);
      }

      // Values are compared rather than references. A null selected throws here, so setStreams()
      // must be given a non-null selection.
      if (selected.getValue() == stream.getValue()) {
        holder.nameText.setSelected(true);
        holder.icon.setSelected(true);
      } else {
        holder.nameText.setSelected(false);
        holder.icon.setSelected(false);
      }
      return convertView;
    }
  }
}
