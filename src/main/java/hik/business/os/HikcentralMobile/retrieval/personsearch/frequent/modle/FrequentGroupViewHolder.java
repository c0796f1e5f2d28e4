package hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.modle;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.viewholders.ExpandableGroupViewHolder;

/**
 * Holds the views of a camera group header: the name, the result count and the tag area.
 */
public class FrequentGroupViewHolder extends ExpandableGroupViewHolder {

    public TextView groupNameText;
    public TextView groupNumText;
    public View tagLayout;

    public FrequentGroupViewHolder(View itemView) {
        super(itemView);
        groupNameText = (TextView) itemView.findViewById(R.id.searched_result_group_name_text);
        groupNumText = (TextView) itemView.findViewById(R.id.searched_result_group_num_text);
        tagLayout = itemView.findViewById(R.id.searched_tag_group_layout);
    }

    /**
     * The expandable list calls collapse and expand when a group changes state, and here they only
     * build a rotation.
     */
    @Override
    public void collapse() {
        collapseAnimation ();
    }

    @Override
    public void expand() {
        expandAnimation ();
    }

    private void expandAnimation() {
        // Rotates from 180 to 360 degrees around the view's centre over 300ms. fillAfter keeps the
        // final angle once it ends.
        RotateAnimation anim = new RotateAnimation(180.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        anim.setFillAfter(true);
    }

    private void collapseAnimation() {
        // This is the reverse of expandAnimation, 360 back to 180 degrees, with the same centre,
        // duration and fill setting.
        RotateAnimation anim = new RotateAnimation(360.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        anim.setFillAfter(true);
    }

}
