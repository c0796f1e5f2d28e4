package hik.business.os.HikcentralMobile.video.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.video.contract.StreamSelectContract;

/**
 * ANPR vehicle list in the play window: a full list when fullscreen, and a single floating summary
 * of the latest item otherwise.
 */
public class AnprListView extends BaseView implements View.OnClickListener, StreamSelectContract
        .View2 {

    private FrameLayout anprListContainer;
    private RecyclerView recyclerView;
    private LinearLayout floatLayout;
    private TextView identifierText;
    private TextView dateText;
    private View flagView;

    private AnprListAdapter adapter;
    private int selectedIndex;
    private VehicleSubscriptionMsg currentItem;
    private StreamSelectContract.Presenter presenter;

    private AnprListView(View view) {
        super(view);
        onCreateView();
    }

    @Override
    protected void initData() {
        // The shorter screen side is used so the count does not change with orientation.
        int height = ScreenUtils2.getScreenHeight();
        int width = ScreenUtils2.getScreenWidth();
        int size = height > width ? width : height;
        // Rows that fit on the short side plus one; for example, 1080 px with 120 px rows gives
        // 10. The adapter caps its list at this count.
        selectedIndex = (size / getContext().getResources().getDimensionPixelSize(R.dimen
                .video_anpr_item_height)) + 1;

        adapter = new AnprListAdapter(getContext());
        adapter.setLimitMode(0);
        adapter.setMaxCount(selectedIndex);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Tapping a row or the flag calls the presenter, which must be set before the first tap.
        adapter.setOnItemClickListener(new AnprListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(VehicleSubscriptionMsg msg) {
                presenter.onMarkClick(msg);
            }
        });
        flagView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        anprListContainer = (FrameLayout) findViewById(R.id.play_window_anpr_list_layout);
        recyclerView = (RecyclerView) findViewById(R.id.video_anpr_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        floatLayout = (LinearLayout) findViewById(R.id.play_window_anpr_float_layout);
        identifierText = (TextView) findViewById(R.id.video_anpr_list_identifier);
        dateText = (TextView) findViewById(R.id.video_anpr_list_date);
        flagView = findViewById(R.id.video_anpr_list_flag);
    }

    private void updateInfo(VehicleSubscriptionMsg msg) {
        floatLayout.setSelected(true);
        identifierText.setText(msg.getPlateNumber());
        dateText.setText(msg.getTime());
        // Throws if msg has no mark info.
        flagView.setSelected(msg.getVehicle().getMarkStatus());
    }

    @Override
    public void setFullscreen(boolean show) {
        if (show) {
            // Fullscreen stretches the root to fill its parent; compact mode shrinks it back to
            // wrap its content.
            getRootView().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        anprListContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        floatLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setCompactMode(boolean show) {
        if (show) {
            getRootView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        anprListContainer.setVisibility(show ? View.GONE : View.VISIBLE);
        floatLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setItem(VehicleSubscriptionMsg msg) {
        // The newest message becomes the one shown in the float summary and targeted by the flag
        // button.
        this.currentItem = msg;
        adapter.addItem(msg);
        // Scrolls back to the top so the item just added is visible.
        recyclerView.scrollToPosition(0);
        updateInfo(msg);
    }

    @Override
    public void removeItem(VehicleSubscriptionMsg msg) {
        adapter.refreshItem(msg);
        // Compared by reference; the summary is refreshed only when the refreshed item is the same
        // object as the current one.
        if (msg == currentItem) {
            updateInfo(msg);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == flagView) {
            // currentItem stays null until the first setItem call.
            presenter.onMarkClick(currentItem);
        }
    }

    public void setViewPresenter(StreamSelectContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setPresenter(StreamSelectContract.Presenter presenter) {
        setViewPresenter(presenter);
    }

    public static AnprListView create(View view) {
        return new AnprListView(view);
    }
}
