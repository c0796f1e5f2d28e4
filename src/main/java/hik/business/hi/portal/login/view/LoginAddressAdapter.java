package hik.business.hi.portal.login.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.login.model.LoginInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the accounts saved under currentKey; the map holds lists for other keys that are never
 * displayed.
 */
public class LoginAddressAdapter extends BaseAdapter {
    private Context context;
    private Map<String, List<LoginInfo>> userMap = new HashMap<>();
    private LayoutInflater inflater;
    private OnUserDeleteListener deleteListener;
    private String currentKey;
    public boolean hideDelete = false;

    public interface OnUserDeleteListener {
        void onDelete(LoginInfo userInfo);
    }

    public LoginAddressAdapter(Context context, OnUserDeleteListener listener, String currentUrl) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        deleteListener = listener;
        currentKey = currentUrl;
    }

    public LoginInfo getUser(int position) {
        // Unlike getCount, this does not check for a missing key, so an absent currentKey throws
        // here.
        if (userMap == null || userMap.size() == 0 || userMap.get(currentKey).size() == 0) {
            return null;
        }

        return userMap.get(currentKey).get(position);
    }

    /**
     * Copies the map's entries, but the lists are shared, so deletes here also change the caller's
     * lists.
     */
    public void setUsers(String key, Map<String, List<LoginInfo>> users) {
        userMap.clear();
        currentKey = key;
        userMap.putAll(users);
        notifyDataSetChanged();
    }

    public void setHideDelete(boolean isHideDelete) {
        hideDelete = isHideDelete;
    }


    @Override
    public int getCount() {
        if (userMap == null || userMap.size() == 0 || userMap.get(currentKey) == null || userMap.get(currentKey).size() == 0) {
            return 0;
        }
        return userMap.get(currentKey).size();
    }

    @Override
    public Object getItem(int position) {
        return getUser(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Assumes currentKey has a list; getCount returns 0 otherwise, so this is only reached
        // when it does.
        final LoginInfo userInfo = userMap.get(currentKey).get(position);
        UserViewHolder holder;
        if (convertView == null) {
            // 获取当前布局
            convertView = inflater.inflate(R.layout.user_info_item_layout, null);
            holder = new UserViewHolder();
            // 获取各个item view
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.server_address_history_clear_img);
            holder.tvName = (TextView) convertView.findViewById(R.id.user_name);
            holder.layoutItem = (LinearLayout) convertView.findViewById(R.id.user_layout);
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }
        if (userInfo.isEnabled()) {//true表示userName可用,界面需要显示userName
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hideDelete) {
                        return;
                    }
                    // Removes by the clicked position's item at click time; if the list changed
                    // since binding, another entry may go.
                    userMap.get(currentKey).remove(userMap.get(currentKey).get(position));
                    // Reports the object bound at bind time, which may differ from the one removed
                    // just above.
                    deleteListener.onDelete(userInfo);
                    notifyDataSetChanged();
                }
            });
            //userName删除控件
            holder.ivDelete.setImageResource(R.mipmap.hi_portal_delete_server);
            //userName可见
            holder.tvName.setVisibility(View.VISIBLE);
            //border颜色
            holder.layoutItem.setBackground(
                    context.getResources().getDrawable(R.drawable.hi_portal_login_edit_bottom_view_back));
        } else {
            // Disabled entries hide the name and get a minimum row height; that height is never
            // reset when a recycled row is rebound as enabled.
            holder.ivDelete.setOnClickListener(null);
            holder.ivDelete.setImageResource(R.mipmap.list_arrows_left);

            holder.tvName.setVisibility(View.GONE);
            holder.layoutItem.setMinimumHeight((int) context.getResources().
                    getDimension(R.dimen.login_server_address_list_one));
        }
        // Reapplied on every bind since recycled views keep the previous visibility.
        if (hideDelete) {
            holder.ivDelete.setVisibility(View.INVISIBLE);
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
        }


        // The text is set even when hidden so a recycled row never shows a stale account.
        holder.tvName.setText(userInfo.getUserName());

        return convertView;
    }

    private class UserViewHolder {
        private ImageView ivDelete;
        private TextView tvName;
        private LinearLayout layoutItem;
    }
}
