package hik.business.os.HikcentralMobile.map.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.NamedCode;
import hik.business.os.HikcentralMobile.map.contract.LabelDetailContract;

/**
 * <p>标签信息视图</p>
 */
public class LabelDetailViewModule extends MapBaseDetailViewModule implements View.OnClickListener, LabelDetailContract.IView
{
    private LabelDetailContract.IControl mControl;

    private TextView mTitleTextView;

    private TextView mContentTextView;

    private OperateControlView mEditTextView;

    private OperateControlView mDeleteTextView;

    private ImageView mCloseImageView;

    /**
     * Views are bound in onCreateView, so instances come only from here, never from the private
     * constructor directly.
     */
    public static LabelDetailViewModule newInstance(View rootView)
    {
        LabelDetailViewModule instance = new LabelDetailViewModule(rootView);
        instance.onCreateView();
        return instance;
    }

    private LabelDetailViewModule(View rootView)
    {
        super(rootView);
    }

    @Override
    protected void initView()
    {
        // The three pieces must be handed to the base class before super.initView runs, since that
        // call attaches them to the portrait or landscape containers.
        setAllView(LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_label_hander, null),
                LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_label_content, null),
                LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_label_operate, null));

        mTitleTextView = (TextView) getHandlerView().findViewById(R.id.label_detail_title_text);
        mContentTextView = (TextView) getHandlerView().findViewById(R.id.label_detail_content_text);
        mEditTextView = (OperateControlView) getOperaterView().findViewById(R.id.label_detail_edit_text);
        mDeleteTextView = (OperateControlView) getOperaterView().findViewById(R.id.label_detail_delete_text);
        mCloseImageView = (ImageView) getHandlerView().findViewById(R.id.close_action);

        // Called last because the base version reads getHandlerView and getOperaterView, which are
        // null until setAllView above.
        super.initView();
    }

    @Override
    protected void initData()
    {
    }

    @Override
    protected void initListener()
    {
        mEditTextView.setOnClickListener(this);
        mDeleteTextView.setOnClickListener(this);
        mCloseImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // A click from any other view is ignored.
        int id = v.getId();
        if (id == R.id.label_detail_edit_text)
        {
            // mControl is set through setPresenter; a click before that call would hit a null
            // reference.
            mControl.editLabel();
        }
        else if (id == R.id.label_detail_delete_text)
        {
            mControl.deleteLabel();
        }
        else if (id == R.id.close_action)
        {
            mControl.close();
        }
    }

    @Override
    public void setPresenter(LabelDetailContract.IControl control)
    {
        mControl = control;
    }

    @Override
    public void updateLabelDetail(NamedCode label, boolean readOnly)
    {
        mTitleTextView.setText(label.getName());
        mContentTextView.setText(label.getDescription());
        // Read-only labels hide both edit and delete, so only close stays usable.
        mEditTextView.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        mDeleteTextView.setVisibility(readOnly ? View.GONE : View.VISIBLE);
    }
}
