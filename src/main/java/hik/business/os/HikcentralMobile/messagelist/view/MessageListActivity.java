package hik.business.os.HikcentralMobile.messagelist.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.RightPopupDialog;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIBE_EVENT_MAIN_TYPE;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.SubscriptionMessage;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.core.util.ApplicationHolder;
import hik.business.os.HikcentralMobile.messagelist.contract.MessageListContract;
import hik.business.os.HikcentralMobile.messagelist.presenter.MessageListPresenter;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hikcentral.widget.ToastUtil;

import java.util.List;

/**
 * 消息列表界面
 */
public class MessageListActivity extends BaseActivity implements View.OnClickListener, MessageListContract.View, MessageFilterDialog.OnFilterListener {

    private ImageView backImage;
    private ImageView settingImage;
    private ImageView filterImage;
    private RecyclerView messageList;
    private MessageListAdapter adapter;

    private MessageListContract.Presenter presenter;

    /**
     * 显示消息的详细信息
     */
    private void showDetailDialog(SubscriptionMessage msg) {
        // Only face-match and card-swipe messages have a detail dialog. Any other type returns
        // without showing anything.
        RightPopupDialog dialog;
        String tag;
        switch (msg.getMsgType()) {
            case FACIALMATCH:
                // The detail dialog reads the message back from SharedDataStore under the key
                // "msg" in its initData, so it must be stored before the dialog is shown.
                SharedDataStore.getInstance().put("msg", msg);
                dialog = FaceMatchMsgDetailDialogFragment.newInstance();
                tag = "FaceMatchMsgDetailDialogFragment";
                break;
            case CARDSWIPERECORD:
                SharedDataStore.getInstance().put("msg", msg);
                dialog = CardSwipeMsgDetailDialogFragment.newInstance();
                tag = "CardSwipeMsgDetailDialogFragment";
                break;
            default:
                return;
        }

        showDialog(dialog, tag);
    }

    @Override
    public void addMessage(SubscriptionMessage msg) {
        // The message is handed to the adapter before the list position is checked, so the scroll
        // below can reach the newly added row.
        adapter.addMessage(msg);
        LinearLayoutManager manager = (LinearLayoutManager) messageList.getLayoutManager();
        //如果当前滑动到第一个的话，则刷新到最新的一条
        if (manager.findFirstVisibleItemPosition() == 0) {
            messageList.scrollToPosition(0);
        }
    }

    @Override
    public void showError(String message) {
        ToastUtil.showShort(ApplicationHolder.getApplication(), message);
    }

    @Override
    public void showMessages(List<SubscriptionMessage> msgs) {
        adapter.setMessages(msgs);
    }

    @Override
    public void onFilterConfirmed(boolean markSeleted, SUBSCRIPTION_MSG_TYPE msgType, List<Resource> resList, List<SUBSCRIBE_EVENT_MAIN_TYPE> eventList) {
        // Filter results replace the whole adapter list rather than merging with it. The earlier
        // contents are dropped.
        showMessages(presenter.queryMessages(markSeleted, msgType, resList, eventList));
    }

    @Override
    public boolean isActive() {
        // Reports false as soon as the activity starts finishing, even before onDestroy has run.
        return !isFinishing();
    }

    @Override
    public void updateMessage(SubscriptionMessage msg) {
        adapter.updateMessage(msg);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_msglist_activity;
    }

    @Override
    protected void initData(Bundle data) {
        // This dereferences settingImage, so it relies on initView having assigned the views
        // before initData runs.
        presenter = new MessageListPresenter(this);
        //按服务端协议版本决定是否显示设置图标
        settingImage.setVisibility(VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.3.0.0") ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
        settingImage.setOnClickListener(this);
        filterImage.setOnClickListener(this);

        // The adapter is created in initView, so this also depends on initView running first.
        adapter.setListener(new MessageListAdapter.MessageItemListener() {
            @Override
            public void onItemClick(SubscriptionMessage msg) {
                showDetailDialog(msg);
            }

            @Override
            public void onMarkClick(SubscriptionMessage msg) {
                presenter.toggleMark(msg);
            }

            @Override
            public void onMoreClick(SubscriptionMessage msg) {
                //显示操作菜单
                SharedDataStore.getInstance().put("msg", msg);
                MessageMenuDialogFragment dialog = MessageMenuDialogFragment.newInstance();
                showDialog(dialog, "MessageMenuDialogFragment");
            }
        });
    }

    @Override
    protected void initView() {
        backImage = (ImageView) findViewById(R.id.msglist_title_back_image);
        settingImage = (ImageView) findViewById(R.id.msglist_title_setting_image);
        filterImage = (ImageView) findViewById(R.id.msglist_title_filter_image);

        messageList = (RecyclerView) findViewById(R.id.msglist_message_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        messageList.setLayoutManager(manager);
        adapter = new MessageListAdapter(this);
        messageList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        RightPopupDialog dialog;
        String tag;
        // Clicks on any other view id return without opening a dialog.
        int id = v.getId();
        if (id == R.id.msglist_title_back_image) {
            goBack();
            return;
        } else if (id == R.id.msglist_title_setting_image) {
            //显示消息设置界面
            dialog = MessageSettingDialogFragment.newInstance();
            tag = "MessageSettingDialogFragment";
        } else if (id == R.id.msglist_title_filter_image) {
            //弹出过滤对话框
            MessageFilterDialog filter = MessageFilterDialog.newInstance();
            filter.setListener(this);
            dialog = filter;
            tag = "MessageFilterDialogFragment";
        } else {
            return;
        }
        showDialog(dialog, tag);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing happens on every destroy. This assumes initData has already created the
        // presenter.
        presenter.unsubscribe();
    }
}
