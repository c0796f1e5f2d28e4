package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.glide.AppGlide;
import hik.business.os.HikcentralMobile.core.model.control.PersonFile;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.FileSearchContract.MatchPictureView;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.view.FileSearchDetailActivity;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;

import java.util.ArrayList;

/**
 * Grid adapter of matched person files. Items are stored from index 0, but click handlers subtract
 * 1 from the layout position because the XRecyclerView puts a header row at position 0.
 */
public class MatchedPictureAdapter extends RecyclerView.Adapter
{


    private ArrayList<OSPPersonFileEntity> items;
    private boolean strangeLibrary;
    private boolean showSimilarity;
    private Context context;

    public MatchedPictureAdapter(Context context)
    {
        this.context = context;
        items = new ArrayList<>();
    }

    public MatchedPictureAdapter.PictureViewHolder createPictureHolder(ViewGroup parent, int position)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.
                os_hcm_item_matched_pictures_file_search, parent, false);
        return new MatchedPictureAdapter.PictureViewHolder(view);
    }

    private MatchPictureView bitmapListener;

    public void setBitmapListener(MatchPictureView bitmapListener)
    {
        this.bitmapListener = bitmapListener;
    }

    public class PictureViewHolder extends RecyclerView.ViewHolder
    {

        ImageView pictureView;
        TextView timeText;
        TextView similarityText;
        View searchButton;


        public PictureViewHolder(View itemView)
        {

            super(itemView);
            this.pictureView = ((ImageView) itemView.findViewById(R.id.picture));
            this.timeText = (TextView) itemView.findViewById(R.id.time);
            this.similarityText = (TextView) itemView.findViewById(R.id.similarity);
            // Search icon over the restored image in the middle of the item.
            searchButton = itemView.findViewById(R.id.file_search_search_img); //中间还原图标搜索按钮
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(context,
                            FileSearchDetailActivity.class);

                    OSPPersonFileEntity entity =
                            items.get(getLayoutPosition());
                    SharedDataStore.getInstance().put("personfileEntity",
                            entity);
                    SharedDataStore.getInstance().put("strangeLibrary",
                            strangeLibrary);
                    // These keys are read by the detail screen; "showsimility" is the key
                    // ArchiveRecordView reads.
                    SharedDataStore.getInstance().put("showsimility", showSimilarity);
                    context.startActivity(intent);
                }
            });
            searchButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    OSPPersonFileEntity entity =
                            items.get(getLayoutPosition());
                    // The picture is offered only after Glide has marked this file as loaded.
                    // Otherwise, or with no drawable, a toast is shown. The cast assumes the
                    // drawable is a BitmapDrawable.
                    if (((PersonFile) entity).isLoadPhoto())
                    {
                        final Drawable pictureViewDrawable = pictureView.getDrawable();
                        if (pictureViewDrawable != null)
                        {
                            Bitmap bitmap = ((BitmapDrawable) pictureViewDrawable).getBitmap();
                            if (bitmapListener != null)
                            {
                                bitmapListener.showBitmapDialog(bitmap);
                            }
                            return;
                        }

                    }
                    ToastUtil.showShort(context, R.string.os_hcm_ImageNotAvailable);
                }
            });

        }
    }

    public void bindPicture(MatchedPictureAdapter.PictureViewHolder pictureViewHolder, int position)
    {
        // In a stranger library the label shows the FPID, because those files have no person and
        // so no name to show.
        final OSPPersonFileEntity entity = items.get(position);
        if (strangeLibrary)
        {
            pictureViewHolder.timeText.setText(entity.getFPID());
        } else
        {
            pictureViewHolder.timeText.setText(entity.getPerson().getFullName());
        }


        // Reset on every bind, because recycled holders would otherwise keep the similarity
        // visible from an earlier item.
        pictureViewHolder.similarityText.setVisibility(View.INVISIBLE);
        if (showSimilarity)
        {
            pictureViewHolder.similarityText.setVisibility(View.VISIBLE);
            pictureViewHolder.similarityText.setText(entity.getSimilarity() + "%");
        }


        // RGB_565 halves the memory per pixel compared with ARGB_8888. The load callbacks record
        // success on the entity so the search button knows whether a picture is there.
        AppGlide.with(this.context)
                .load(entity)
                .placeholder(R.mipmap.os_hcm_photo_default)
                .format(DecodeFormat.PREFER_RGB_565)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)))
                .listener(new RequestListener<Drawable>()
                {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                            Target<Drawable>
                                                     target, boolean isFirstResource)
                    {
                        ((PersonFile) entity).setLoadPhoto(false);
                        // Returning false lets Glide go on and show the placeholder or the loaded
                        // image itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                            DataSource dataSource, boolean isFirstResource)
                    {
                        ((PersonFile) entity).setLoadPhoto(true);
                        return false;
                    }

                })
                .into(pictureViewHolder.pictureView);

    }

    public void setItems(ArrayList<OSPPersonFileEntity> persons, boolean showSimilarity, boolean strangeLibrary)
    {
        this.showSimilarity = showSimilarity;
        this.strangeLibrary = strangeLibrary;
        items.clear();
        items.addAll(persons);
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<OSPPersonFileEntity> persons, boolean showSimilarity, boolean strangeLibrary)
    {
        this.showSimilarity = showSimilarity;

        this.strangeLibrary = strangeLibrary;

        int position = items.size();
        items.addAll(persons);

        // +1 skips the header row. Appending 5 items to 10 notifies layout positions 11 to 15.
        notifyItemRangeInserted(position + 1, persons.size());
    }


    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i)
    {
        bindPicture((PictureViewHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        return createPictureHolder(viewGroup, i);
    }
}
