package hik.business.hi.portal.settings.account.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.config.ThemeConfig;
import hik.business.hi.portal.login.model.LoginInfo;
import hik.business.hi.portal.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists saved accounts, each row showing a server and account name with a check mark on the
 * selected one.
 */
public class AccountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LoginInfo> accounts = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnAccountActionListener listener;
    private LoginInfo selectedAccount;

    public AccountListAdapter(Context ctx, List<LoginInfo> data, OnAccountActionListener listener) {
        this.context = ctx;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The caller's list is kept by reference, so changes the presenter makes to it show here
        // on the next notify.
        this.accounts = data;
        this.listener = listener;
    }

    public LoginInfo getAccount(int position) {
        if (accounts != null && accounts.size() > position)
            return accounts.get(position);
        return null;
    }

    public void setSelectedAccount(LoginInfo account) {
        this.selectedAccount = account;
        notifyDataSetChanged();
    }

    public void setAccounts(List<LoginInfo> accounts) {
        this.accounts = accounts;
        // Replacing the data always marks the first entry as selected, overriding any earlier
        // setSelectedAccount.
        if (accounts.size() > 0) {
            selectedAccount = accounts.get(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Selection matches server and account name only, so entries differing just in ticket or
     * remember flag all show as selected.
     */
    public boolean isSelected(LoginInfo account) {
        boolean selected = false;
        if (account != null && selectedAccount != null) {
            selected = account.getServerUrl().equals(selectedAccount.getServerUrl()) && account.getUserName().equals(selectedAccount.getUserName());
        }
        return selected;
    }

    @Override
    public int getItemCount() {
        if (accounts == null) {
            return 0;
        } else {
            return accounts.size();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        LoginInfo account = accounts.get(position);
        AccountViewHolder viewHolder = (AccountViewHolder) holder;
        viewHolder.usernameView.setText(UrlUtil.stripProtocol(account.getServerUrl()));
        viewHolder.userTypeView.setText(account.getUserName());
        // The first row hides its divider so no line appears above the list.
        if (position == 0) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        if (isSelected(account) && selectedAccount != null) {
            viewHolder.selectImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectImage.setVisibility(View.INVISIBLE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (listener == null)
                    return;
                // Uses the bind-time position, so it can go stale if items change without a
                // rebind.
                listener.onItemClick(position);
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener == null) {
                    return false;
                }
                listener.onItemLongClick(position);
                return true;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.hi_portal_account_name_list_item, parent, false);
        return new AccountViewHolder(view);
    }

    public interface OnAccountActionListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    class AccountViewHolder extends RecyclerView.ViewHolder {
        private View divider;
        private ImageView selectImage;
        private TextView userTypeView;
        private TextView usernameView;

        AccountViewHolder(final View itemView) {
            super(itemView);
            this.usernameView = (TextView) itemView.findViewById(R.id.username);
            this.userTypeView = (TextView) itemView.findViewById(R.id.user_type);
            this.selectImage = (ImageView) itemView.findViewById(R.id.user_select);
            this.divider = itemView.findViewById(R.id.accout_line);
            int color = ThemeConfig.getInstance().getMainColor();
            // -1 means no theme color is set, so the drawable keeps its own tint.
            if (color != -1) {
                int mainColor = context.getResources().getColor(color);
                this.selectImage.getDrawable().setColorFilter(mainColor, PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
