package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.VEHICLE_COLOR;
import hik.business.os.HikcentralMobile.core.constant.VEHICLE_DIRECTION;
import hik.business.os.HikcentralMobile.core.constant.VEHICLE_TYPE;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for a single-choice dialog. The element type T must match the GENERAL_TYPE set
 * through setGeneralType, because getView casts each item to that type.
 */
public class AccessControlGeneralAdapter<T> extends BaseAdapter {

    private List<T> items = new ArrayList<>();
    /**
     * Holds indexes into items, not the items themselves. At most one entry is ever stored, and
     * only index 0 is read back.
     */
    private List<Integer> selectedPositions = new ArrayList<>();
    private GENERAL_TYPE generalType;
    private Context context;

    /**
     * The given list is copied; the adapter never keeps the caller's list.
     */
    public AccessControlGeneralAdapter(Context context, List<T> list) {
        this.context = context;
        this.items.clear();
        this.items.addAll(list);
    }

    /**
     * Returns null both when no type is set and when nothing is selected, so callers must treat
     * null as "no selection" rather than expecting an empty list.
     */
    public List<T> getSelectedItems() {
        List<T> result = null;

        if (generalType == null) {
            return null;
        }

        switch (generalType) {
            case CERTIFICATION:
            case AUTHENTICATION:
            case RESOURCE_TYPE:
            case VEHICLE_LOG_MARK_STATUS:
            case COUNTRY:
            case PLATE_COLOR:
            case PLATE_TYPE:
            case PLATE_DIRECTION:
                if (selectedPositions.size() > 0) {
                    result = new ArrayList<>();
                    // Assumes the stored index is still inside items. A later setItems with a
                    // shorter list does not reset the selection.
                    result.add(items.get(selectedPositions.get(0)));
                }
                break;
            default:
                break;
        }

        return result;
    }

    public void selectPosition(int position) {
        // Same precondition as getView: a null generalType makes this switch throw before
        // notifyDataSetChanged runs.
        switch (generalType) {
            case CERTIFICATION:
            case AUTHENTICATION:
            case RESOURCE_TYPE:
            case VEHICLE_LOG_MARK_STATUS:
            case COUNTRY:
            case PLATE_COLOR:
            case PLATE_TYPE:
            case PLATE_DIRECTION:
                // Every listed type is single choice. Clearing first keeps at most one stored
                // index, so a second tap replaces the first instead of adding to it.
                selectedPositions.clear();
                selectedPositions.add(position);
                break;
            default:
                break;
        }

        // Redraws the list even when the type is not single choice, so the checkmarks always match
        // selectedPositions.
        notifyDataSetChanged();
    }

    public void setGeneralType(GENERAL_TYPE generalType) {
        this.generalType = generalType;
    }

    /**
     * The list is copied into the adapter's own list, so later changes to the caller's list are
     * not seen until setItems is called again.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row keeps its ViewHolder in the tag, which avoids repeating findViewById on
        // every bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.os_hcm_dialog_general_adapter_item_layout, parent, false);
            holder.textView = convertView.findViewById(R.id.general_adapter_text_view);
            holder.imageView = convertView.findViewById(R.id.general_adapter_image_view);
            holder.colorView = convertView.findViewById(R.id.color_view);
            holder.colorLayout = convertView.findViewById(R.id.color_layout);
            holder.splitView = convertView.findViewById(R.id.split_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The divider is hidden only on the last row. For example, with 3 items, position 2 gives
        // size 3 == 2 + 1.
        holder.splitView.setVisibility(items.size() == position + 1 ? View.GONE : View.VISIBLE);

        // Throws NullPointerException if setGeneralType has not been called, so the type must be
        // set before the list is first drawn.
        switch (generalType) {
            case CERTIFICATION:
                CERTIFICATION_RESULT certificationResult = (CERTIFICATION_RESULT) items.get(position);
                holder.textView.setText(certificationResult.getResId());
                // The Integer from the list is unboxed before comparison, so this compares the
                // value and not the object identity.
                if (selectedPositions.size() > 0 && selectedPositions.get(0) == position) {
                    holder.imageView.setVisibility(View.VISIBLE);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
                break;
            case AUTHENTICATION:
                AUTH_TYPE authType = (AUTH_TYPE) items.get(position);
                holder.textView.setText(authType.getResId());
                // Only one position can be stored, so contains gives the same answer as the get(0)
                // check used by the other types.
                if (selectedPositions.size() > 0 && selectedPositions.contains(position)) {
                    holder.imageView.setVisibility(View.VISIBLE);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
                break;
            case RESOURCE_TYPE:
                LOGICAL_RESOURCE_TYPE resourceType = (LOGICAL_RESOURCE_TYPE) items.get(position);
                if (resourceType == LOGICAL_RESOURCE_TYPE.CAMERA) {
                    holder.textView.setText(context.getResources().getString(R.string.os_hcm_Camera));
                } else if (resourceType == LOGICAL_RESOURCE_TYPE.UVSS) {
                    holder.textView.setText(context.getResources().getString(R.string.os_hcm_CarCheckUnit));
                }else if (resourceType == LOGICAL_RESOURCE_TYPE.DOOR) {
                    holder.textView.setText(context.getResources().getString(R.string.os_hcm_Door));
                }else if (resourceType == LOGICAL_RESOURCE_TYPE.ELEVATOR) {
                    holder.textView.setText(context.getResources().getString(R.string.os_hcm_Elevator));
                }

                if (selectedPositions.size() > 0 && selectedPositions.get(0) == position) {
                    holder.imageView.setVisibility(View.VISIBLE);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
                break;
            case VEHICLE_LOG_MARK_STATUS:
                // Items of this type are Integer codes. -1 means all, 1 means marked and 0 means
                // unmarked; any other value leaves the text unchanged.
                int code = (Integer) items.get(position);
                if (code == -1) {
                    holder.textView.setText(context.getResources().getString(R.string.os_hcm_All));
                } else if (code == 1) {
                    holder.textView.setText(context.getResources().getString(R.string.os_hcm_Marked));
                } else if (code == 0) {
                    holder.textView.setText(context.getResources().getString(R.string.os_hcm_Unmarked));
                }

                if (selectedPositions.size() > 0 && selectedPositions.get(0) == position) {
                    holder.imageView.setVisibility(View.VISIBLE);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
                break;
            case COUNTRY:
                COUNTRY_INDEX corp = (COUNTRY_INDEX) items.get(position);
                holder.textView.setText(corp.getDes());

                if (selectedPositions.size() > 0 && selectedPositions.contains(position)) {
                    holder.imageView.setVisibility(View.VISIBLE);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
                break;
            case PLATE_COLOR:
                VEHICLE_COLOR color = (VEHICLE_COLOR) items.get(position);
                holder.textView.setText(color.getDes());

                if (selectedPositions.size() > 0 && selectedPositions.contains(position)) {
                    holder.imageView.setVisibility(View.VISIBLE);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
                break;
            case PLATE_TYPE:
                VEHICLE_TYPE vehicleType = (VEHICLE_TYPE) items.get(position);
                holder.textView.setText(vehicleType.getDes());

                if (selectedPositions.size() > 0 && selectedPositions.contains(position)) {
                    holder.imageView.setVisibility(View.VISIBLE);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
                break;
            case PLATE_DIRECTION:
                VEHICLE_DIRECTION type = (VEHICLE_DIRECTION) items.get(position);
                holder.textView.setText(type.getDes());

                if (selectedPositions.size() > 0 && selectedPositions.contains(position)) {
                    holder.imageView.setVisibility(View.VISIBLE);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

        return convertView;
    }

    class ViewHolder {
        private TextView textView;
        private ImageView imageView;
        private View colorView;
        private LinearLayout colorLayout;
        private View splitView;
    }

    /**
     * Chooses how getView renders each item and which types allow selection.
     */
    public enum GENERAL_TYPE {
        CERTIFICATION,
        AUTHENTICATION,
        RESOURCE_TYPE,
        VEHICLE_LOG_MARK_STATUS,
        COUNTRY,
        PLATE_TYPE,
        PLATE_COLOR,
        PLATE_DIRECTION
    }
}
