package hik.business.os.HikcentralMobile.retrieval.personsearch.match.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.core.model.control.Person;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.retrieval.common.popup.SearchTypeDialog;
import hik.business.os.HikcentralMobile.retrieval.personsearch.capture.view.CapturePictureActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.MatchResult;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.MatchedPicturesPersonActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.TypesetCalculator;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat list over a MatchResult: header rows for each picture group, person rows under each, or one
 * empty row when there are no groups.
 */
public class MatchResultAdapter extends RecyclerView.Adapter {


    private LayoutInflater inflater;
    private Context context;
    private List<FacialMatchGroupControl> groups = new ArrayList<>();
    private MatchResult resultStore;

    public MatchResultAdapter(Context context, MatchResult resultStore) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

        this.resultStore = resultStore;
        this.groups = resultStore.getPictures();
    }


    public void updateResults(MatchResult resultStore) {
        this.resultStore = resultStore;
        this.groups = resultStore.getPictures();

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With no groups the list still shows one row, the empty view.
        return ListUtils2.isEmpty(groups) ? 1 : resultStore.getTotalCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (groups.isEmpty()) {
            return -2;
        }

        // The row type comes from the presenter's camera counts: 0 for a group header, 1 for a
        // person row.
        return resultStore.getCameraCounts().get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // Types other than 0 and 1 are empty rows and get nothing bound.
        switch (getItemViewType(position)) {
            case 0:

                bindGroupHolder(position, (GroupViewHolder) holder);
                break;
            case 1:
                bindPersonHolder(position, (PersonViewHolder) holder);
                break;
        }
    }

    private void bindGroupHolder(int position, GroupViewHolder viewHolder) {
        if (groups.isEmpty() || !resultStore.getTimeCounts().containsKey(position)) {
            return;
        }

        // The time count for this row gives the index of its group.
        final FacialMatchGroupControl group = groups.get(resultStore.getTimeCounts().get(position));

        // The first header hides its divider, so no line is drawn above the list.
        if (position == 0) {
            viewHolder.dividerLine.setVisibility(View.GONE);
        } else {
            viewHolder.dividerLine.setVisibility(View.VISIBLE);
        }

        viewHolder.groupsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the expanded state of the group; a full rebind is needed so the person
                // rows below it resize.
                group.setMatching(!group.isMatching());
                notifyDataSetChanged();
            }
        });

        if (!TextUtils.isEmpty(group.getName())) {
            viewHolder.groupNameText.setText(group.getName());
        } else {
            viewHolder.groupNameText.setText("");
        }

        viewHolder.similaritySeekBar.setProgress(group.getThreshold());
        viewHolder.similaritySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                group.setThreshold(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        viewHolder.similarityText.setText(group.getThreshold() + "%");
        // The similarity controls and the picture count are bound but always hidden.
        viewHolder.similaritySeekBar.setVisibility(View.GONE);
        viewHolder.similarityText.setVisibility(View.GONE);

        viewHolder.pictureCountText.setVisibility(View.GONE);

    }


    private void bindPersonHolder(int position, PersonViewHolder viewHolder) {
        if (groups.isEmpty() || !resultStore.getTypeCounts().containsKey(position)) {
            return;
        }

        final FacialMatchGroupControl group = groups.get(resultStore.getTimeCounts().get(position));
        // The type count gives the index of the person in the group's person list, matching the
        // order in which persons were added.
        final Person person = group.getPersons().get(resultStore.getTypeCounts().get(position));

        // Person rows of a collapsed group are given zero height rather than being removed from
        // the list.
        applyExpandedLayout(viewHolder.rootView, group.isMatching());

        viewHolder.pictureHolder.clear();
        // The first record stands in for the person; the rows are built so every listed person has
        // at least one record.
        viewHolder.pictureHolder.bind(group.getMatchRecords().get(person).get(0));
        viewHolder.pictureHolder.setListener(new MatchedPersonView.OnRecordClickListener() {
            @Override
            public void onRecordClick(OSPFaceMatchRecordEntity record) {
                // Without archive or identity search support, open the capture page directly.
                if (!OSBServer.getLicenseDetails().isArchiveSupport() && !Server.isFunctionSupported(Server.Function.IDENTITY_SEARCH)) {
                    Intent intent = new Intent(context, CapturePictureActivity.class);
                    SharedDataStore.getInstance().put("capture_bitmap", viewHolder.pictureHolder.getPictureBitmap());
                    context.startActivity(intent);
                } else {
                    SearchTypeDialog dialog = SearchTypeDialog.newInstance();
                    dialog.setBitmap(viewHolder.pictureHolder.getPictureBitmap());
                    // The context has to be an AppCompatActivity here, because of the cast.
                    dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
                }
            }
        });
        viewHolder.revealAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MatchedPicturesPersonActivity.class);
                // The record list goes through the shared store under "key_matching", not inside
                // the Intent.
                SharedDataStore.getInstance().put("key_matching",
                        group.getMatchRecords().get(person));
                ((Activity)context).startActivity(intent);
            }
        });

        viewHolder.gridView.setNumColumns(TypesetCalculator.getInstance().getNumColumns());

        MatchedPicturesAdapter adapter = new MatchedPicturesAdapter(this.context,
                group.getMatchRecords().get(person), true);
        viewHolder.gridView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // The choice here follows the viewType given for the row.
        switch (viewType) {
            case -2:
                view = inflater.inflate(R.layout.os_hcm_empty_layout, parent, false);
                holder = new EmptyViewHolder(view);
                break;
            case 0:
                view = inflater.inflate(R.layout.os_hcm_item_matched_pictures_result_groups, parent, false);
                holder = new GroupViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.os_hcm_item_matched_pictures_result_person,
                        parent, false);
                holder = new PersonViewHolder(view);
                break;
            default:
                view = inflater.inflate(R.layout.os_hcm_empty_layout, parent, false);
                holder = new EmptyViewHolder(view);
                break;
        }
        return holder;
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {

        LinearLayout groupsLayout;
        TextView groupNameText;
        TextView pictureCountText;
        SeekBar similaritySeekBar;
        TextView similarityText;
        View dividerLine;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            groupsLayout = itemView.findViewById(R.id.groups);
            groupNameText = itemView.findViewById(R.id.groupsName);
            pictureCountText = itemView.findViewById(R.id.picture_number);
            similaritySeekBar = itemView.findViewById(R.id.seekbar);
            similarityText = itemView.findViewById(R.id.similarity_text);
            dividerLine = itemView.findViewById(R.id.line);
        }
    }


    class PersonViewHolder extends RecyclerView.ViewHolder {

        MatchedPersonView pictureHolder;
        View rootView;
        TextView revealAllText;
        GridView gridView;

        public PersonViewHolder(@NonNull View itemView) {
            super(itemView);
            pictureHolder = MatchedPersonView.create(context, itemView);
            gridView = itemView.findViewById(R.id.gridView);
            rootView = itemView.findViewById(R.id.matching_root_view);
            revealAllText = itemView.findViewById(R.id.reveal_all);

            // The grid's layout params get the item height from TypesetCalculator and are then
            // applied to the root view.
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            params.height = TypesetCalculator.getInstance().getItemHeight();
            rootView.setLayoutParams(params);
        }
    }

    /**
     * Expands or collapses the picture area of a person row.
     */
    private void applyExpandedLayout(View view, boolean isMatching) {
        ViewGroup.LayoutParams params = isMatching ? new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        view.setLayoutParams(params);
    }
}
