package hik.business.os.HikcentralMobile.retrieval.videosearch.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.control.Person;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows person search results and places photos that arrive after a row is bound.
 */
public class PersonSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Context context;

  private List<PersonInfo> persons = new ArrayList<>();

  private PersonClickListener listener;

  /**
   * 正在加载图片
   */
  private Map<PersonInfo, ImageView> photoViews = new HashMap<>();

  /**
   * A late photo is applied only if the mapped view is still tagged with this exact person
   * (identity, not equals), so a recycled row never shows another person's photo.
   */
  public void setPersonPhoto(PersonInfo person, Bitmap photo) {
    ImageView textView = photoViews.get(person);
    if (textView != null && textView.getTag() != null && textView.getTag() == person) {
      // A null photo keeps the placeholder and leaves the entry in place, so a later call can
      // still fill it.
      if (photo != null) {
        textView.setImageBitmap(photo);
        photoViews.remove(person);
      } else {
        textView.setImageResource(R.mipmap.os_hcm_personbg);
      }
    }
  }

  public void setOnPersonClickListener(PersonClickListener listener) {
    this.listener = listener;
  }

  public PersonSearchAdapter(Context context) {
    this.context = context;
  }

  public interface PersonClickListener {
    void onPersonClick(PersonInfo person);
  }

  /**
   * Copies into the adapter's own list, so later changes to the caller's list do not reach the
   * rows; an empty list clears them.
   */
  public void setPersons(List<PersonInfo> persons) {
    this.persons.clear();
    this.persons.addAll(persons);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return persons.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    PersonViewHolder viewHolder = (PersonViewHolder) holder;
    PersonInfo person = persons.get(position);
    viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onPersonClick(person);
        }
      }
    });
    // Registers the row view before the photo check; the tag set on the next line is what
    // setPersonPhoto compares against.
    photoViews.put(person, viewHolder.photoImage);
    viewHolder.photoImage.setTag(person);

    Bitmap photo = person.getPhoto();
    // Without a photo yet the row shows the placeholder and stays registered for a later
    // setPersonPhoto call.
    if (photo == null) {
      viewHolder.photoImage.setImageResource(R.mipmap.os_hcm_personbg);
    } else {
      viewHolder.photoImage.setImageBitmap(photo);
      // Photo already present, so nothing further is waited for.
      photoViews.remove(person);
    }
    viewHolder.nameText.setText(person.getFullName());
    viewHolder.codeText.setText(person.getPersonCode());
    viewHolder.remarkText.setText(person.getDescription());

    // The group path line is shown only for server protocol versions newer than the given one; the
    // cast assumes every item is a Person there.
    if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.5.0.0")) {
      viewHolder.groupText.setVisibility(View.VISIBLE);
      // A null full path shows as an empty line rather than being hidden.
      viewHolder.groupText.setText(
          ((Person) person).getFullPath() == null ? "" : ((Person) person).getFullPath());
    } else {
      viewHolder.groupText.setVisibility(View.GONE);
    }

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.os_hcm_item_list_person, parent,
        false);
    return new PersonViewHolder(view);
  }

  private class PersonViewHolder extends RecyclerView.ViewHolder {
    LinearLayout itemLayout;
    ImageView photoImage;
    TextView nameText;
    TextView codeText;
    TextView remarkText;
    TextView groupText;

    PersonViewHolder(View itemView) {
      super(itemView);
      itemLayout = (LinearLayout) itemView.findViewById(R.id.person_item_layout);
      photoImage = (ImageView) itemView.findViewById(R.id.person_photo_image);
      nameText = (TextView) itemView.findViewById(R.id.person_name_text);
      codeText = (TextView) itemView.findViewById(R.id.person_code_text);
      remarkText = (TextView) itemView.findViewById(R.id.person_remark_text);
      groupText = (TextView) itemView.findViewById(R.id.person_persongroup_text);
    }
  }
}
