package hik.business.os.HikcentralMobile.messagelist.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.SubscriptionMessage;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleSubscriptionMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Newest message first; the list is capped at 200 entries.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface MessageItemListener {
        void onItemClick(SubscriptionMessage msg);
        void onMarkClick(SubscriptionMessage msg);
        void onMoreClick(SubscriptionMessage msg);
    }

    private Context context;
    private ArrayList<SubscriptionMessage> messages;
    private MessageItemListener listener;

    MessageListAdapter(Context context) {
        messages = new ArrayList<>();
        this.context = context;
    }

    // Keeps at most 200 messages; the oldest one is dropped first.
    public void addMessage(SubscriptionMessage msg) {
        if (messages.size() >= 200) {
            // The last index is 199, so this removes the oldest message before the new one is put
            // at the front. With exactly 200 messages the list goes to 199 and then back to 200.
            messages.remove(199);
            notifyItemRemoved(199);
        }
        messages.add(0, msg);
        notifyItemRangeInserted(0, 1);
        // Every row is rebound because each existing message moves down one position.
        notifyItemRangeChanged(0, messages.size());
    }

    public void setListener(MessageItemListener listener) {
        this.listener = listener;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not seen.
     */
    public void setMessages(List<SubscriptionMessage> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Only redraws the item at its current position; the message itself is not replaced. Found
     * through equals, so the first equal message is the one redrawn. No effect if the message is
     * not in the list.
     */
    public void updateMessage(SubscriptionMessage msg) {
        int index = this.messages.indexOf(msg);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MessageViewHolder holder = (MessageViewHolder) viewHolder;
        // The click listeners capture this message, so they are set again on every bind. Views are
        // recycled, and old listeners would point to the wrong message.
        final SubscriptionMessage message = messages.get(i);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(message);
                }
            }
        });
        holder.titleText.setText(message.getTitle());
        holder.timeText.setText(message.getTime());
        // Each message type is cast to its matching message class. Any other type leaves the
        // type-specific views as the recycled row last had them.
        switch (message.getMsgType()) {
            case ANPR:
                VehicleSubscriptionMsg anpr = (VehicleSubscriptionMsg) message;
                bindAnprItem(holder, anpr);
                break;
            case FACIALMATCH:
                FaceSubscriptionMsg face = (FaceSubscriptionMsg) message;
                bindFacialMatchItem(holder, face);
                break;
            case CARDSWIPERECORD:
                AccessSubscriptionMsg swipe = (AccessSubscriptionMsg) message;
                bindCardSwipeItem(holder, swipe);
                break;
        }
        holder.markImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onMarkClick(message);
                }
            }
        });
        holder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onMoreClick(message);
                }
            }
        });
    }

    private void bindAnprItem(MessageViewHolder holder, VehicleSubscriptionMsg msg) {
        holder.targetText.setVisibility(View.GONE);
        holder.resourceText.setText(msg.getResource().getName());
        holder.descText.setText(msg.getContent());
        holder.emptyText.setVisibility(View.INVISIBLE);
        holder.markImage.setVisibility(View.VISIBLE);
        holder.markImage.setSelected(msg.getVehicle().getMarkStatus());
    }

    private void bindFacialMatchItem(MessageViewHolder holder, FaceSubscriptionMsg msg) {
        holder.targetText.setVisibility(View.VISIBLE);
        // A missing person or a missing full name both show the unknown-person text.
        boolean noPerson = msg.getPerson() == null || msg.getPerson().getFullName() == null;
        String strUnknown = context.getString(R.string.os_hcm_UnknownPerson);
        String targetPeron = noPerson ? strUnknown : msg.getPerson().getFullName();
        holder.targetText.setText(targetPeron);
        Drawable drawable = context.getResources().getDrawable(R.mipmap.os_hcm_list_icon_me);
        holder.targetText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawable, null, null, null);
        holder.resourceText.setText(msg.getResource().getName());
        holder.descText.setText(msg.getContent());
        holder.emptyText.setVisibility(View.GONE);
        holder.markImage.setVisibility(View.GONE);
    }

    private void bindCardSwipeItem(MessageViewHolder holder, AccessSubscriptionMsg msg) {
        holder.targetText.setVisibility(View.VISIBLE);
        holder.targetText.setText(msg.getCardNo());
        Drawable drawable = context.getResources().getDrawable(R.mipmap.os_hcm_list_icon_id);
        holder.targetText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawable, null, null, null);

        // A null reader name or resource name becomes empty, so the text is never "null". For reader
        // "R1" and resource "Door", the text is "R1_Door".
        String readerName = msg.getCardReaderName() == null ? "" : msg.getCardReaderName();
        String resName = msg.getResource().getName() == null ? "" : msg.getResource().getName();
        holder.resourceText.setText(String.format("%s_%s", readerName, resName));
        holder.descText.setText(msg.getContent());
        holder.emptyText.setVisibility(View.GONE);
        holder.markImage.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.os_hcm_msglist_list_item, viewGroup, false);
        return new MessageViewHolder(view);
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        View itemLayout;
        ImageView markImage;
        TextView titleText;
        TextView timeText;
        TextView targetText;
        TextView resourceText;
        TextView descText;
        ImageView moreImage;
        TextView emptyText;

        MessageViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.msglist_msg_item_layout);
            titleText = (TextView) view.findViewById(R.id.msglist_msg_item_title_text);
            timeText = (TextView) view.findViewById(R.id.msglist_msg_item_time_text);
            targetText = (TextView) view.findViewById(R.id.msglist_msg_item_target_text);
            resourceText = (TextView) view.findViewById(R.id.msglist_msg_item_resource_text);
            descText = (TextView) view.findViewById(R.id.msglist_msg_item_desc_text);
            emptyText = (TextView) view.findViewById(R.id.msglist_msg_item_empty_text);
            markImage = (ImageView) view.findViewById(R.id.msglist_msg_item_mark_image);
            moreImage = (ImageView) view.findViewById(R.id.msglist_msg_item_more_image);
        }
    }
}
