package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.screen;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.core.model.control.PersonFileSet;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.view.FileSearchRevealAllActivity;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;

import java.util.ArrayList;

/**
 * Shows one row per face library with a grid of its matched person files and a button that opens
 * every file of that library on a separate screen.
 */
public class FileSearchLibraryAdapter extends RecyclerView.Adapter<FileSearchLibraryAdapter.LibraryViewHolder> {

    private Context context;
    private ArrayList<PersonFileSet> libraries;
    private boolean similar = false;
    private hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.FileSearchContract.MatchPictureView listener;
    private int selectedPosition;

    public FileSearchLibraryAdapter(Context context) {
        this.context = context;
        this.libraries = new ArrayList<>();
    }

    @Override
    public FileSearchLibraryAdapter.LibraryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.os_hcm_file_search_content_list_item, parent, false);
        FileSearchLibraryAdapter.LibraryViewHolder holder = new FileSearchLibraryAdapter.LibraryViewHolder(v);
        return holder;
    }

    public void setListener(hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.FileSearchContract.MatchPictureView listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(LibraryViewHolder holder, int position) {
        PersonFileSet item = libraries.get(position);
        FacialMatchGroupControl library = item.getGroup();
        ArrayList<OSPPersonFileEntity> files = item.getAllPersonFiles();

        holder.libraryName.setText(
                library.isEditable() ? context.getResources().getString(R.string.os_hcm_StrangeLibrary) : library.getName());
        // Every holder sets a MatchedPictureAdapter on its grid in its constructor, so this cast
        // holds for any bound row.
        MatchedPictureAdapter adapter = (MatchedPictureAdapter) holder.gridView.getAdapter();

        // A library with no files hides its grid. Otherwise the grid gets the files with the
        // current similarity flag and whether this is the stranger library.
        if( files.size() == 0) {
            holder.gridView.setVisibility(View.GONE);
        } else {
            holder.gridView.setVisibility(View.VISIBLE);
            adapter.setItems(files, similar, library.isEditable());
        }
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * alter the rows. The similarity flag applies to all rows.
     */
    public void setLibraries(ArrayList<PersonFileSet> libraries, boolean similar) {
        this.similar = similar;
        this.libraries.clear();
        this.libraries.addAll(libraries);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return libraries.size();
    }

    class LibraryViewHolder extends RecyclerView.ViewHolder {

        private TextView libraryName;
        private TextView libraryCount;
        private View revealAllButton;
        private XRecyclerView gridView;

        public LibraryViewHolder(View itemView) {
            super(itemView);

            libraryName = (TextView)itemView.findViewById(R.id.library_name);
            libraryCount = (TextView)itemView.findViewById(R.id.library_count);
            revealAllButton = itemView.findViewById(R.id.reveal_all);
            gridView = itemView.findViewById(R.id.gridView);
            // Tablets show three pictures per grid row and phones show two.
            gridView.setLayoutManager(new GridLayoutManager(context, ScreenUtils.isLargeScreen() ? 3 : 2));
            gridView.setPullRefreshEnabled(false);
            gridView.setLoadingMoreEnabled(false);

            // The listener is read when the holder is created. Calling setListener after holders
            // exist does not reach their grids.
            MatchedPictureAdapter adapter = new MatchedPictureAdapter(context);
            adapter.setBitmapListener(listener);
            gridView.setAdapter(adapter);

            revealAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row is taken at click time from the layout position, so it follows the
                    // row as it is currently laid out.
                    selectedPosition = getLayoutPosition();
                    PersonFileSet model = libraries.get(selectedPosition);
                    FacialMatchGroupControl library = model.getGroup();

                    // The intent carries no extras. The file set, the similarity flag and the
                    // stranger-library flag reach the next screen only through these store keys,
                    // so the key strings must match where they are read.
                    SharedDataStore.getInstance().put("personFileData", model);
                    SharedDataStore.getInstance().put("personSimilityData", similar);
                    SharedDataStore.getInstance().put("strangeLibrary", library.isEditable());

                    Intent intent = new Intent();
                    intent.setClass(context, FileSearchRevealAllActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }
}
