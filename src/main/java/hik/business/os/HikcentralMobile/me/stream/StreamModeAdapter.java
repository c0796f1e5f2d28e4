package hik.business.os.HikcentralMobile.me.stream;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;

import java.util.List;

/**
 * StreamModeAdapter
 */
public class StreamModeAdapter extends RecyclerView.Adapter {
    //context
    private Context context;
    //码流类型列表
    private List<STREAM_TYPE> streamTypes;

    //listener
    private OnStreamModeSelectedListener listener;
    //selectedType
    private STREAM_TYPE selectedType;

    //初始化
    public StreamModeAdapter(List<STREAM_TYPE> streamTypes, Context context) {
        //初始化
        this.context = context;
        // Kept by reference, not copied; a null list yields zero items.
        this.streamTypes = streamTypes;
    }

    //设置码流类型
    public void setSelectedType(STREAM_TYPE selectedType) {
        this.selectedType = selectedType;
    }

    //设置码流改变监听
    public void setOnStreamModeSelectedListener(OnStreamModeSelectedListener l) {
        listener = l;
    }

    //获取总数
    @Override
    public int getItemCount() {
        //判空
        return streamTypes == null ? 0 : streamTypes.size();
    }

    //ViewHolder
    class StreamModeViewHolder extends RecyclerView.ViewHolder{
        //内容
        TextView contentText;
        //码流icon
        ImageView iconView;

        //初始化
        StreamModeViewHolder(View itemView) {
            super(itemView);
            //初始内容
            contentText = itemView.findViewById(R.id.mode_content);
            //初始icon
            iconView = itemView.findViewById(R.id.stream_icon);
        }

    }

    //绑定容器内容
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //强转
        StreamModeViewHolder modeViewHolder = (StreamModeViewHolder) holder;
        //获取码流类型
        STREAM_TYPE type = streamTypes.get(position);
        //资源id
        modeViewHolder.contentText.setText(type.getStringResID());
        //判断当前码流类型与选中的是否为同一个
        boolean isSelected = selectedType == type;
        // Only the row equal to selectedType shows the check icon; a null selection shows none.
        modeViewHolder.iconView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        //条目点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // Selection changes only when a listener is set; the adapter itself does not refresh,
            // and relies on the listener to call notifyDataSetChanged.
            @Override
            public void onClick(View v) {
                //判断回调监听不为空
                if (listener != null) {
                    //设置码流类型
                    setSelectedType(type);
                    //回调
                    listener.onStreamTypeSelected(type);
                }
            }
        });
    }

    //加载布局
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //获取绑定布局
        View view = LayoutInflater.from(context).inflate(R.layout.os_hcm_setting_stream_item_layout, parent, false);
        //返回对应的holder
        return new StreamModeViewHolder(view);
    }

    /**
     * 码流改变监听
     */
    public interface OnStreamModeSelectedListener {

        void onStreamTypeSelected(STREAM_TYPE type);
    }
}
