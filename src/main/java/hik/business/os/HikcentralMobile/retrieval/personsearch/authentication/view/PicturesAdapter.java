package hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.presenter.AuthenticationPresenter;

import java.util.ArrayList;

/**
 * Lists result pictures as (bitmap, similarity percent) pairs. The row position also sets the
 * displayed target number.
 */
public class PicturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Pair<Bitmap, Integer>> items = new ArrayList<>();

    private Context context;
    private AuthenticationPresenter.BitmapCallback itemListener;

    public PicturesAdapter(Context context) {
        this.context = context;
    }

    public void setItemListener(AuthenticationPresenter.BitmapCallback itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show until this is called again.
     */
    void setItems(ArrayList<Pair<Bitmap, Integer>> images) {
        this.items.clear();
        this.items.addAll(images);

        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Pair<Bitmap, Integer> pair = items.get(position);
        final PictureViewHolder view = (PictureViewHolder) holder;
        view.imageLayout.setBackground(new BitmapDrawable(context.getResources(), pair.first));
        // The integer is shown as a percentage, for example 87 becomes "87%".
        view.similarityText.setText(pair.second + "%");

        // Targets are numbered from 1 with two digits
        position++;
        String p;
        // Pads to two digits. Index 0 shows "Target 01", index 8 shows "Target 09" and index 10
        // shows "Target 11".
        if (position < 10) {
            p = "0" + position;
        } else {
            p = String.valueOf(position);
        }
        view.nameText.setText(context.getString(R.string.os_hcm_Target) + " " + p);

        // The listener is read at click time, so it may be set after binding. When it is null, the
        // click does nothing.
        view.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onBitmapSelected(pair.first);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.os_hcm_authentication_picture_res_item, parent, false);
        return new PictureViewHolder(view);
    }

    class PictureViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout imageLayout;
        public TextView similarityText;
        public TextView nameText;
        public ImageView searchButton;

        PictureViewHolder(View itemView) {
            super(itemView);

            imageLayout = itemView.findViewById(R.id.image);
            similarityText = itemView.findViewById(R.id.similarity);
            nameText = itemView.findViewById(R.id.name);
            searchButton = itemView.findViewById(R.id.search_by_second);
        }
    }
}
