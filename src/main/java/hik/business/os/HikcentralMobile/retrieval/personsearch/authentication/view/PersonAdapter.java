package hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.GENDER;
import hik.business.os.HikcentralMobile.core.glide.ImageLoader;
import hik.business.os.HikcentralMobile.core.model.control.PersonFile;
import hik.business.os.HikcentralMobile.core.model.interfaces.ImageHolder;
import hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.presenter.AuthenticationPresenter.BitmapCallback;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;

import java.util.ArrayList;

/**
 * Lists matched persons from a face group search; each row's search button sends that row's loaded
 * picture back through BitmapCallback.
 */
public class PersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private BitmapCallback presenter;
    private ArrayList<OSPPersonFileEntity> persons = new ArrayList<>();
    private Context context;

    public PersonAdapter(Context context) {
        this.context = context;
    }

    public void setPresenter(BitmapCallback presenter) {
        this.presenter = presenter;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not reach the
     * rows.
     */
    void setPersons(ArrayList<OSPPersonFileEntity> faceGroups) {
        this.persons.clear();
        persons.addAll(faceGroups);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        PersonViewHolder viewHolder = (PersonViewHolder)holder;
        OSPPersonFileEntity person = persons.get(position);
        OSBPersonEntity entity = person.getPerson();
        // A person file may have no person entity; every detail field then shows empty text, but
        // similarity is still shown.
        viewHolder.personName.setText(entity==null?"":entity.getFullName());
        viewHolder.personGender.setText(entity==null?"":
                context.getResources().getString(GENDER.getGender(entity.getGenderType()).getResId()));
        viewHolder.similarity.setText(person.getSimilarity()+"%");
        viewHolder.personCode.setText(entity==null?"":entity.getPersonCode());
        viewHolder.organization.setText(entity==null?"":entity.getFullPath());
        viewHolder.phone.setText(entity==null?"":entity.getPhoneNum());
        viewHolder.email.setText(entity==null?"":entity.getEmail());
        viewHolder.remarks.setText(entity==null?"":entity.getDescription());
        // Clears the recycled image first so a previous row's picture is not shown while the new
        // one loads.
        viewHolder.picture.setImageDrawable(null);
        // Casts rely on the entity also being a PersonFile and an ImageHolder; any other
        // OSPPersonFileEntity throws ClassCastException.
        ImageLoader.load(context,(PersonFile) person,viewHolder.picture, -1);
        ((ImageHolder) person).getImage();
        viewHolder.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(presenter!=null) {
                    // The bitmap is read at click time, so it is null until the image has loaded;
                    // the drawable must be a BitmapDrawable.
                    presenter.onBitmapSelected(viewHolder.picture.getDrawable()!=null?
                            ((BitmapDrawable)viewHolder.picture.getDrawable()).getBitmap():null);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.os_hcm_authentication_facegroup_res_item, viewGroup, false);
        return new PersonViewHolder(itemView);
    }

    class PersonViewHolder extends RecyclerView.ViewHolder {
        public ImageView picture;
        public TextView personName;
        public TextView personGender;
        public TextView similarity;
        public TextView personCode;
        public TextView organization;
        public TextView phone;
        public TextView email;
        public TextView remarks;
        public ImageView searchButton;


        PersonViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.image);
            personName = (TextView)itemView.findViewById(R.id.person_name);
            personGender = (TextView)itemView.findViewById(R.id.person_gender);
            similarity = (TextView)itemView.findViewById(R.id.similarity);
            personCode = (TextView)itemView.findViewById(R.id.person_id);
            organization = (TextView)itemView.findViewById(R.id.organization);
            phone = (TextView)itemView.findViewById(R.id.phone);
            email = (TextView)itemView.findViewById(R.id.email);
            remarks = (TextView)itemView.findViewById(R.id.remarks);
            searchButton = (ImageView)itemView.findViewById(R.id.search);
        }
    }
}
