package hik.common.os.acsintegratemoudle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegateV2;
import hik.common.os.acsintegratemoudle.me.addperson.AddPersonActivity;

import java.util.ArrayList;
import java.util.List;

public class MeItemViewDelegate implements IHiItemViewDelegateV2 {

    @Override
    public List<View> getMeItemViewsOfModule(Context context, int rule, String moduleName, List<String> itemViewKeys) {
        // Any module other than this one gets null, not an empty list.
        if (!"B_OS_ACSIntegrateModule".equals(moduleName)) {
            return null;
        }

        // This check can never succeed, because an empty or null name has already failed the
        // equals check above.
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }

        List<View> views = new ArrayList<>();
        // The me-page contributes only one view, the person-collect entry.
        views.add(createMeItemView(context));
        return views;
    }

    @Override
    public List<View> getSettingItemViewsOfModule(Context context, int rule, String moduleName, List<String> itemViewKeys) {
        // As with the me items, other modules get null.
        if (!"B_OS_ACSIntegrateModule".equals(moduleName)) {
            return null;
        }

        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }

        // This module has no settings items, so it returns an empty list rather than null.
        return new ArrayList<>();
    }


    private View createMeItemView(final Context context) {
        LayoutInflater inflator = LayoutInflater.from(context);
        // The view is inflated with no parent, so layout params in the XML root are not applied
        // until the host adds it.
        View itemView = inflator.inflate(R.layout.os_hcm_acs_me_item_table, null);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.left_image);
        TextView textView = (TextView) itemView.findViewById(R.id.main_text);
        imageView.setImageResource(R.mipmap.os_hcm_veriface);
        textView.setText(context.getApplicationContext().getResources().getString(R.string.os_hcm_PersonCollect));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, AddPersonActivity.class);
                // The context passed in is used to start the activity; a non-Activity context
                // would need FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(intent);
            }
        });
        itemView.setVisibility(View.VISIBLE);
        return itemView;
    }
}
