package hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.modle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.viewholders.ExpandableChildViewHolder;

/**
 * Holds the views of one result row under a camera group. They are looked up once per holder so
 * binding does not search the tree again.
 */
public class FrequentChildViewHolder extends ExpandableChildViewHolder {

    public LinearLayout childLayout;
    public ImageView imageView;
    public TextView timesText;
    public TextView timeText;
    /**
     * The search and add actions are LinearLayout containers, so click listeners belong on these
     * views rather than on any icon inside them.
     */
    public LinearLayout searchButton;
    public LinearLayout addButton;

    public FrequentChildViewHolder(View itemView) {
        super(itemView);
        childLayout = (LinearLayout) itemView.findViewById(R.id.searched_frequently_child_layout);
        imageView = (ImageView) itemView.findViewById(R.id.frequently_img);
        timesText = (TextView) itemView.findViewById(R.id.searched_frequently_times_text);
        timeText = (TextView) itemView.findViewById(R.id.searched_frequently_time_text);

        searchButton = (LinearLayout) itemView.findViewById(R.id.frequently_search_img);
        addButton = (LinearLayout) itemView.findViewById(R.id.frequently_add_img);
    }

}
