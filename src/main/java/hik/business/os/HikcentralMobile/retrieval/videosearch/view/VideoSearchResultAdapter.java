package hik.business.os.HikcentralMobile.retrieval.videosearch.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.RecordSegment;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.List;

/**
 * Expandable list with cameras as groups and their record segments as children.
 */
public class VideoSearchResultAdapter extends BaseExpandableListAdapter {


  private List<CameraResource> groups;
  /**
   * Indexed in parallel with groups: children.get(i) holds the segments of groups.get(i), so both
   * lists must have the same length.
   */
  private List<List<RecordSegment>> children;
  private Context context;

  public VideoSearchResultAdapter(Context context) {
    this.context = context;
  }

  public RecordSegment getChildItem(int groupPosition, int childPosition) {
    return children.get(groupPosition).get(childPosition);
  }

  public CameraResource getGroupItem(int groupPosition) {
    return groups.get(groupPosition);
  }

  /**
   * Stores the caller's lists without copying; passing null for groups shows an empty list.
   */
  public void setData(List<CameraResource> groups, List<List<RecordSegment>> children) {
    this.groups = groups;
    this.children = children;
    notifyDataSetChanged();
  }

  @Override
  public int getGroupCount() {
    return groups == null ? 0 : groups.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // Only a null children list gives 0; a group index beyond it still fails.
    return children == null ? 0 : children.get(groupPosition).size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return getGroupItem(groupPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return getChildItem(groupPosition, childPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    // Ids are plain positions and hasStableIds is false, so ids do not follow items across data
    // changes.
    return childPosition;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
      ViewGroup parent) {
    if (convertView == null) {
      // Inflated with no parent, and reused through convertView when one is passed in.
      convertView = View.inflate(context, R.layout.os_hcm_item_list_video_search_result_group, null);
    }
    TextView groupNameText = convertView.findViewById(R.id.searched_result_group_name_text);
    TextView groupNum = convertView.findViewById(R.id.searched_result_group_num_text);
    groupNameText.setText(groups.get(groupPosition).getName());
    // The count shown beside each camera is the number of its segments.
    groupNum.setText(String.valueOf(children.get(groupPosition).size()));
    return convertView;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }


  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = View.inflate(context, R.layout.os_hcm_item_list_tag_search_result, null);
    }
    RecordSegment recordSegment = children.get(groupPosition).get(childPosition);
    TextView tagNameText = convertView.findViewById(R.id.searched_tag_name_text);
    TextView tagTimeText = convertView.findViewById(R.id.searched_tag_time_text);
    tagNameText.setText(recordSegment.getName());
    // Protocol versions newer than the given one format the start time with its own offset and the
    // chosen time zones; older ones use the plain start time.
    tagTimeText.setText(new StringBuffer().append(
        VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.4.0.0")
            ? TimeZoneFormat.formatRequestTime(
            recordSegment.getXCTimeStartTime().timeStamp,
            recordSegment.getXCTimeStartTime().timeOffset,
            AppPreferences.getInstance().getTimeZones()
        )
            : DateUtils.formatDateTime(recordSegment.getStartTime())));
    return convertView;
  }
}
