package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.glide.ImageLoader;
import hik.business.os.HikcentralMobile.core.model.control.Person;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hikcentral.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List of persons to choose from, holding at most 16 selections; item indices are one below
 * adapter positions.
 */
public class PersonChooseAdapter extends RecyclerView.Adapter{

    private Context context;
    private ArrayList<OSBPersonEntity> persons;
    private ArrayList<OSBPersonEntity> selectedPersons = new ArrayList<>();
    private PersonChooseAdapter.OnSelectionChangedListener listener;

    public PersonChooseAdapter(Context context)
    {
        this.context=context;
        persons = new ArrayList<>();
    }


    public PersonChooseAdapter.PersonViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.os_hcm_person_choose_item,parent,false);
        return new PersonViewHolder(layout);
    }

    public ArrayList<OSBPersonEntity> getPersons() {
        return persons;
    }

    public void bindViewHolder(PersonChooseAdapter.PersonViewHolder holder, int position) {
        Person person = (Person) persons.get(position);
        holder.nameView.setText(person.getFullName()!=null?person.getFullName():"");
        holder.idView.setText(person.getPersonCode()!=null?person.getPersonCode():"");
        holder.descView.setText(person.getFullPath()!=null?person.getFullPath():"");
        // Selection state is read from the Person object itself; selectedPersons is kept in step
        // with it separately.
        holder.selectView.setSelected(person.isSelected());
        // Photo loading is switched on only when the row is bound.
        person.setLoadPhoto(true);
        ImageLoader.load(context,person,holder.pictureView,R.mipmap.os_hcm_photo_default);
    }

    public void bindPayload(PersonChooseAdapter.PersonViewHolder holder, int position,List<Object> payloads) {
        // With no payload, falls back to RecyclerView's default, which performs the full bind.
        if(payloads.isEmpty())
        {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        Person person = (Person) persons.get(position);
        for (String payload : (List<String>) (List) payloads) {
            // Only the select_state payload is handled; any other payload leaves the row as it
            // was.
            if("select_state".equals(payload))
            {
                holder.selectView.setSelected(person.isSelected());
            }
        }
    }

    public void setSelectionListener(OnSelectionChangedListener listener)
    {
      this.listener=listener;
    }


    public class PersonViewHolder extends RecyclerView.ViewHolder {

        private final ImageView pictureView;

        private final TextView nameView;

        private final TextView idView;

        private final TextView descView;

        private final View selectView;

        public PersonViewHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.person_picture);
            nameView = itemView.findViewById(R.id.person_name);
            idView = itemView.findViewById(R.id.person_id);
            descView = itemView.findViewById(R.id.person_description);
            selectView = itemView.findViewById(R.id.select_image_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    // adapter positions are shifted by one because of the list header
                    Person currentItem = (Person) persons.get(pos - 1);
                    // The selection flag is flipped before the limit check, then flipped back if
                    // the limit is already reached.
                    currentItem.toggleSelected();
                    if(currentItem.isSelected())
                    {
                        // at most 16 persons can be selected
                        if(selectedPersons.size() == 16)
                        {
                            // Undoes the toggle, so the 17th person is never marked selected.
                            currentItem.toggleSelected();
                            ToastUtil.showShort(context, R.string.os_hcm_NoMoreSelected);
                            return ;
                        }
                        selectedPersons.add(currentItem);
                    }
                    else
                        selectedPersons.remove(currentItem);
                    notifyItemChanged(getAdapterPosition(),"select_state");
                    // The listener must be set before any click, since it is called without a null
                    // check.
                    listener.onSelectionChanged();
                }
            });
        }
    }

    public void setSelectedPersons(ArrayList<OSBPersonEntity> selectedPersons)
    {
        this.selectedPersons.clear();
        this.selectedPersons.addAll(selectedPersons);
        // Starts at 1 to skip the header row; only the selection marker is rebound, not the whole
        // row.
        notifyItemRangeChanged(1,this.persons.size(),"select_state");
    }

    public void setPersons(Collection<OSBPersonEntity> persons) {
        this.persons.clear();
        this.persons.addAll(persons);
        notifyDataSetChanged();
    }

    /**
     * Selecting all adds persons in list order until 16 are selected, so longer lists are only
     * partly selected.
     */
    public void selectAll(boolean isSelectAll) {
        if(isSelectAll)
        {
            for (OSBPersonEntity person : persons) {
                if (selectedPersons.size() == 16)
                    break;
                Person p = (Person) person;
                if (!p.isSelected()) {
                    p.toggleSelected();
                    selectedPersons.add(person);
                }
            }
        }
        else
        {
            // Deselects only the persons in selectedPersons, so a person flagged selected outside
            // that list keeps its flag.
            for (OSBPersonEntity person : selectedPersons)
                ((Person)person).toggleSelected();
            selectedPersons.clear();
        }
        notifyItemRangeChanged(1,this.persons.size(),"select_state");
        listener.onSelectionChanged();
    }

    public ArrayList<OSBPersonEntity> getSelectedPersons() {
        return selectedPersons;
    }

    public void appendPersons(ArrayList<OSBPersonEntity> requestPersons) {
       // The new rows are inserted at the old size plus one to account for the header row.
       int pos = persons.size();
       persons.addAll(requestPersons);
       // Example: with 20 persons and 10 appended, the insert covers positions 21 to 30.
       notifyItemRangeInserted(pos+1,requestPersons.size());
    }

    public void clearSelectedPersons() {
        this.selectedPersons.clear();
    }

    public interface OnSelectionChangedListener{

        void onSelectionChanged();
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PersonViewHolder) holder,position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindPayload((PersonViewHolder) holder,position,payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }
}
