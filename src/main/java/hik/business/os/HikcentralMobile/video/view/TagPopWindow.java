package hik.business.os.HikcentralMobile.video.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.video.contract.TagPopPresenter;
import hik.common.os.hikcentral.widget.timebar.TimeTag;

/**
 * Popup showing a time-bar tag with navigation, edit and delete actions; every action is delegated
 * to the presenter.
 */
public class TagPopWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    private View nameView;
    private View descriptionView;
    private View startView;
    private View preView;
    private View nextView;
    private View editView;
    private View deleteView;
    private TagPopPresenter presenter;

    public TagPopWindow(Context context, TagPopPresenter presenter) {
        // Null attribute set, so the window carries no style defaults and its size is set
        // explicitly.
        super(context,null);
        this.presenter = presenter;
        initWindow(context);
    }

    private void initWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.os_hcm_lable_info_popwindow, null);
        bindViews(contentView);
        setContentView(contentView);
        setWidth(DensityUtil.dpToPx(context,256));
        setHeight(DensityUtil.dpToPx(context,156));
        setOutsideTouchable(true);
        // Focusable plus outside-touchable makes an outside tap or back press dismiss the popup,
        // which then notifies the presenter.
        setFocusable(true);

        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x55000000);
        // A background drawable is set so the outside-tap dismiss takes effect on older platform
        // versions.
        this.setBackgroundDrawable(dw);
        setOnDismissListener(this);

    }

    private void bindViews(View view) {
        nameView = view.findViewById(R.id.tag_name);
        descriptionView = view.findViewById(R.id.tag_description);
        startView = view.findViewById(R.id.tag_start);
        preView = view.findViewById(R.id.tag_pre);
        nextView = view.findViewById(R.id.tag_next);
        editView = view.findViewById(R.id.tag_edit);
        deleteView = view.findViewById(R.id.tag_delete);
        startView.setOnClickListener(this);
        preView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        editView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    /**
     * Only the name and description are shown; the enabled state of the navigation buttons is set
     * separately by the setter methods.
     */
    public void showItem(TimeTag lableInfo) {
        ((TextView)nameView).setText(lableInfo.getName());
        ((TextView)descriptionView).setText(lableInfo.getDescription());
    }

    public void setPreEnabled(boolean enabled) {
        preView.setEnabled(enabled);
    }

    public void setNextEnabled(boolean enabled){
        nextView.setEnabled(enabled);
    }

    public void setDeleteEnabled(boolean enabled){
        deleteView.setEnabled(enabled);
    }

    public void setEditEnabled(boolean enabled){
        editView.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        if(v == preView) {
            presenter.showPreTag();
        }else if(v == nextView) {
            presenter.showNextTag();
        }else if(v == startView) {
            presenter.jumpToTagStart();
        }else if(v == editView) {
            presenter.editTag();
        }else if(v == deleteView) {
            presenter.deleteTag();
        }
    }

    @Override
    public void onDismiss() {
        // Fires on every dismissal, whether triggered by the user or by code.
        presenter.onPopDismissed();
    }
}
