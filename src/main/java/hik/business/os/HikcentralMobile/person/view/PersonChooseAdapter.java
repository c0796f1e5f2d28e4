package hik.business.os.HikcentralMobile.person.view;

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

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter for the person search results. Entries are stored as OSBPersonEntity but cast to Person
 * when bound or clicked, so every entry must be a Person or binding throws ClassCastException.
 */
public class PersonChooseAdapter extends RecyclerView.Adapter<PersonChooseAdapter.PersonViewHolder> {

    private Context context;
    private ArrayList<OSBPersonEntity> persons;
    private OnPersonClickListener listener;
    private ArrayList<OSBPersonEntity> cachedPersons = new ArrayList<>();

    public interface OnPersonClickListener {
        void onPersonClick(int position);
    }

    public PersonChooseAdapter(Context context, OnPersonClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.persons = new ArrayList<>();
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.os_hcm_person_choose_item, parent, false);
        return new PersonViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(PersonViewHolder holder, int position) {
        Person person = (Person) persons.get(position);
        // Null fields are shown as empty text so a recycled row never keeps the previous row's
        // values.
        holder.nameView.setText(person.getFullName() == null ? "" : person.getFullName());
        holder.idView.setText(person.getPersonCode() == null ? "" : person.getPersonCode());
        holder.descriptionView.setText(person.getFullPath() == null ? "" : person.getFullPath());
        holder.selectView.setSelected(person.isSelected());
        // The selection marker is always hidden in this list, though its selected state is still
        // kept up to date.
        holder.selectView.setVisibility(View.GONE);
        person.setLoadPhoto(true);
        ImageLoader.load(context, person, holder.pictureView, R.mipmap.os_hcm_photo_default);
    }

    /**
     * Partial rebind. Empty payloads fall back to a full bind. Otherwise only a "select_state"
     * payload refreshes the marker, and other payloads change nothing.
     */
    @Override
    public void onBindViewHolder(PersonViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            final Person person = (Person) persons.get(position);
            for (String payload : (List<String>) (List) payloads) {
                if ("select_state".equals(payload)) {
                    holder.selectView.setSelected(person.isSelected());
                }
            }
            holder.selectView.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the given collection into the adapter's own list and redraws every row. Each call
     * replaces the list, so earlier items are not kept.
     */
    public void setPersons(Collection<OSBPersonEntity> persons) {
        this.persons.clear();
        this.persons.addAll(persons);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.persons.size();
    }

    public class PersonViewHolder extends RecyclerView.ViewHolder {

        private final ImageView pictureView;
        private final TextView nameView;
        private final TextView idView;
        private final TextView descriptionView;
        private final View selectView;

        public PersonViewHolder(View rootView) {
            super(rootView);
            pictureView = rootView.findViewById(R.id.person_picture);
            nameView = rootView.findViewById(R.id.person_name);
            idView = rootView.findViewById(R.id.person_id);
            descriptionView = rootView.findViewById(R.id.person_description);
            selectView = rootView.findViewById(R.id.select_image_view);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    Person person = (Person) persons.get(position);
                    listener.onPersonClick(position);
                }
            });
        }
    }
}
