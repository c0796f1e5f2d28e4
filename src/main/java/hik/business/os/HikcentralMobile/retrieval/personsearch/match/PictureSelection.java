package hik.business.os.HikcentralMobile.retrieval.personsearch.match;

import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide selection of pictures with a working list and a saved copy, so edits can be kept
 * with saveSelection or undone with restoreSelection.
 */
public class PictureSelection {
    /* -------fields---------------------------- */
    //singleton
    private static PictureSelection instance;
    /* --------fields--------------------------- */
    private ArrayList<FacialMatchGroupControl> savedSelection = new ArrayList<>();
    private ArrayList<FacialMatchGroupControl> selection = new ArrayList<>();

    //getter
    public static PictureSelection getInstance() {
        if (instance == null) {
            instance = new PictureSelection();
        }

        return instance;
    }

    //select a picture
    public void select(FacialMatchGroupControl picture) {
        // contains and remove use equals, so duplicates by equality are never added twice.
        if (!selection.contains(picture))
            selection.add(picture);
    }

    //select a group
    public void setSelection(List<FacialMatchGroupControl> pictures) {
        PictureSelection.this.selection.clear();
        PictureSelection.this.selection.addAll(pictures);
    }

    /**
     * Replaces the working selection with the last saved copy; if nothing was saved, the selection
     * becomes empty.
     */
    public void restoreSelection(){
        PictureSelection.this.selection.clear();
        PictureSelection.this.selection.addAll(PictureSelection.this.savedSelection);
    }

    //deselect a picture
    public void deselect(FacialMatchGroupControl picture) {
        if (selection.contains(picture))
            selection.remove(picture);
    }

    public void saveSelection() {
        savedSelection.clear();
        PictureSelection.this.savedSelection.addAll(PictureSelection.this.selection);
    }

    //is selected?
    public boolean isSelected(FacialMatchGroupControl picture) {
        return selection.contains(picture);
    }

    //to clear selection
    public void clearSelection() {
        savedSelection.clear();
        selection.clear();
    }

    public ArrayList<FacialMatchGroupControl> getSavedSelection() {
        return savedSelection;
    }

    public ArrayList<FacialMatchGroupControl> getSelection() {
        return selection;
    }
}
