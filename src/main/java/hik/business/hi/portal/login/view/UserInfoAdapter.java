package hik.business.hi.portal.login.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.utils.LogUtil;
import hik.business.hi.portal.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists server addresses; deleting a row removes it here and reports it to the listener.
 */
public class UserInfoAdapter extends BaseAdapter {
    private Context context;
    private List<String> addresses = new ArrayList<>();
    private LayoutInflater inflater;
    private OnAddressDeleteListener deleteListener;
    private boolean hideDelete;

    public interface OnAddressDeleteListener {
        void onDelete(String address);
    }

    public UserInfoAdapter(Context context, OnAddressDeleteListener listener) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        deleteListener = listener;
    }

    /**
     * Only the empty case returns null; a position past the end still throws.
     */
    public String getAddress(int position) {
        if (addresses == null || addresses.size() == 0) {
            return null;
        }
        return addresses.get(position);
    }

    /**
     * A null or empty list leaves the current addresses as they are, so this cannot clear the
     * list.
     */
    public void setAddresses(List<String> addresses) {
        if (addresses != null && addresses.size() != 0) {
            this.addresses.clear();
            this.addresses.addAll(addresses);
        }
        notifyDataSetChanged();
    }

    public void setHideDelete(boolean isHideDelete) {
        hideDelete = isHideDelete;
    }


    @Override
    public int getCount() {
        if (addresses == null || addresses.size() == 0) {
            return 0;
        }
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return getAddress(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Items are looked up by position, so getCount must match the list size when this runs.
        final String address = addresses.get(position);
        AddressViewHolder holder;
        if (convertView == null) {
            // 获取当前布局
            convertView = inflater.inflate(R.layout.server_address_item_layout, null);
            holder = new AddressViewHolder();
            // 获取各个item view
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.server_address_history);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.server_address);
            holder.layoutItem = (LinearLayout) convertView.findViewById(R.id.server_layout);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        //事件监听
        if (!TextUtils.isEmpty(address)) {
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time, so a later setHideDelete call also blocks handlers
                    // that are already attached.
                    if (hideDelete) {
                        return;
                    }
                    LogUtil.error("LoginAddressAdapter", "当前列表的大小为" + addresses.size() + "。。。" + position);
                    // Removal is by value, so with duplicate strings the first match goes, which
                    // may not be the clicked row.
                    addresses.remove(address);
                    deleteListener.onDelete(address);
                    notifyDataSetChanged();
                }
            });
            holder.ivDelete.setImageResource(R.mipmap.hi_portal_delete_server);
        } else {
            holder.ivDelete.setOnClickListener(null);
            holder.ivDelete.setImageResource(R.mipmap.list_arrows_left);
        }
        // Colour and background are set on every bind because recycled rows keep whatever the last
        // bind left.
        holder.tvAddress.setTextColor(context.getResources().getColor(R.color.hi_portal_server_address));
        holder.layoutItem.setBackground(context.getResources().getDrawable(R.drawable.hi_portal_login_edit_bottom_view_back));

        holder.tvAddress.setText(UrlUtil.stripProtocol(address));

        // INVISIBLE keeps the icon's space so row text stays aligned.
        holder.ivDelete.setVisibility(hideDelete ? View.INVISIBLE : View.VISIBLE);

        return convertView;
    }

    private class AddressViewHolder {
        private ImageView ivDelete;
        private TextView tvAddress;
        private LinearLayout layoutItem;
    }
}
