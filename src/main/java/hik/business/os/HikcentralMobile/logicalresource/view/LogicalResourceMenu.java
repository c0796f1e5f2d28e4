package hik.business.os.HikcentralMobile.logicalresource.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.MapResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.widget.BaseBottomDialog2;

/**
 * Bottom-sheet menu for one resource. Map resources get only the map and third actions; other
 * resources get live view, playback and favorite.
 */
public class LogicalResourceMenu extends BaseBottomDialog2 implements View.OnClickListener {

    private TextView nameText;

    private LinearLayout liveViewItem;
    private ImageView liveViewImage;
    private TextView liveViewText;

    private LinearLayout playbackItem;
    private ImageView playbackImage;
    private TextView playbackText;

    private LinearLayout mapItem;
    private ImageView mapImage;
    private TextView mapText;

    private LinearLayout favoriteItem;
    private ImageView favoriteImage;
    private TextView favoriteText;

    private LinearLayout thirdItem;
    private ImageView thirdImage;
    private TextView thirdText;

    private MenuActionListener listener;

    private boolean mapEnabled;

    public LogicalResourceMenu(Context context) {
        super(context);
        initViews();
        bindClickListeners();
        // Map support is read once when the menu is built, so a later change in server capability
        // is not seen by this instance.
        mapEnabled = Server.isFunctionSupported(Server.Function.MAP);
    }

    private void initViews() {
        nameText = (TextView) findViewById(R.id.logical_resource_name_text);

        liveViewItem = (LinearLayout) findViewById(R.id.menu_liveview_item_layout);
        liveViewImage = (ImageView) findViewById(R.id.menu_liveview_item_image);
        liveViewText = (TextView) findViewById(R.id.menu_liveview_item_text);

        playbackItem = (LinearLayout) findViewById(R.id.menu_playback_item_layout);
        playbackImage = (ImageView) findViewById(R.id.menu_playback_item_image);
        playbackText = (TextView) findViewById(R.id.menu_playback_item_text);

        mapItem = (LinearLayout) findViewById(R.id.menu_map_item_layout);
        mapImage = (ImageView) findViewById(R.id.menu_map_item_image);
        mapText = (TextView) findViewById(R.id.menu_map_item_text);

        favoriteItem = (LinearLayout) findViewById(R.id.menu_favorite_item_layout);
        favoriteImage = (ImageView) findViewById(R.id.menu_favorite_item_image);
        favoriteText = (TextView) findViewById(R.id.menu_favorite_item_text);

        thirdItem = (LinearLayout) findViewById(R.id.menu_third_item_layout);
        thirdImage = (ImageView) findViewById(R.id.menu_third_item_image);
        thirdText = (TextView) findViewById(R.id.menu_third_item_text);
    }

    private void bindClickListeners() {
        // Clicks are attached to the item images, not the item layouts, so tapping a label or
        // padding does nothing.
        liveViewImage.setOnClickListener(this);
        playbackImage.setOnClickListener(this);
        mapImage.setOnClickListener(this);
        favoriteImage.setOnClickListener(this);
        thirdImage.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.os_hcm_dialog_logical_resource_menu;
    }

    /**
     * Call before show(). Each call resets every item's visibility and enabled state, so one
     * instance can be reused for any resource.
     */
    public void bindResource(Resource resource){
        nameText.setText(resource.getName());

        if(resource instanceof MapResource){
            liveViewItem.setVisibility(View.GONE);
            playbackItem.setVisibility(View.GONE);
            favoriteItem.setVisibility(View.GONE);
            thirdItem.setVisibility(View.VISIBLE);
            // The third action needs operation control; disabled items stay visible but greyed
            // out.
            boolean enabled = ((MapResource)resource).isOperationControl();
            thirdImage.setEnabled(enabled);
            thirdText.setEnabled(enabled);
        }else{
            liveViewItem.setVisibility(View.VISIBLE);
            playbackItem.setVisibility(View.VISIBLE);
            favoriteItem.setVisibility(View.VISIBLE);
            thirdItem.setVisibility(View.GONE);
            // Live view is enabled by isSubscribed and playback by isShared, each independently.
            boolean enabled = resource.isSubscribed();
            liveViewImage.setEnabled(enabled);
            liveViewText.setEnabled(enabled);
            enabled = resource.isShared();
            playbackImage.setEnabled(enabled);
            playbackText.setEnabled(enabled);
            favoriteImage.setSelected(resource.isFavorite());
            favoriteText.setText(resource.isFavorite() ? R.string.os_hcm_Favorited:R.string.os_hcm_Favorite);
        }
        // The map action, for any resource type, needs both server map support and the resource
        // being on an e-map.
        boolean enabled = mapEnabled && resource.isAddedToEmap();
        mapImage.setEnabled(enabled);
        mapText.setEnabled(enabled);

    }

    public void setMenuListener(MenuActionListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a click neither acts nor closes the menu.
        if(listener == null){
            return;
        }
        if(v.getId() == R.id.menu_liveview_item_image){
            FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_MOREVIEW_LIVEVIEW);
            listener.onLiveView();
        }else if(v.getId() == R.id.menu_playback_item_image){
            FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_MOREVIEW_PLAYBACK);
            listener.onPlayback();
        }else if(v.getId() == R.id.menu_favorite_item_image){
            FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_MOREVIEW_FAVORITE);
            listener.onFavorite();
        }else if(v.getId() == R.id.menu_map_item_image){
            listener.onMap();
        }else if(v.getId() == R.id.menu_third_item_image){
            listener.onThird();
        }
        // Every handled click dismisses the menu after the listener runs, including clicks on
        // disabled items.
        dismiss();
    }

    public interface MenuActionListener{

        void onLiveView();
        void onPlayback();
        void onFavorite();
        void onMap();
        void onThird();

    }

}
