package hik.business.os.HikcentralMobile.common.addperson;

import android.content.Context;

import hik.business.os.HikcentralMobile.common.selection.contract.AreaContract;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.PersonGroupLoader;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;
import hik.business.os.HikcentralMobile.person.model.GroupNode;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.PictureSelection;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择组织页面presenter
 */
public class GroupSelectPresenter extends BasePresenter implements AreaContract.AreaPresenter {

    private Context context;
    private AreaContract.AreaView view;
    private AreaContract.AreaCallback listener;
    private OSBPersonGroupEntity rootGroup;
    private ArrayList<OSBPersonGroupEntity> groupEntities = new ArrayList<>();
    private List<GroupNode> pathNodes = new ArrayList<>();
    private List<GroupNode> displayNodes = new ArrayList<>();
    private PersonGroup currentGroup;
    private boolean pendingSelection = false;

    public GroupSelectPresenter(Context context, AreaContract.AreaView view, OSBPersonGroupEntity groupEntity) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
        this.rootGroup = groupEntity;
        currentGroup = (PersonGroup) rootGroup;
        pathNodes.clear();
        displayNodes.clear();
    }

    // 从末尾向前查找第一个子组不为空的层级，最小到0，列表为空时返回-1
    private int findLastSelectedLevel() {
        int level;
        for (level = pathNodes.size() - 1; level > 0 && pathNodes.get(level).getChildGroup() == null; level--) {
        }

        return level;
    }

    /**
     * Keeps entries 0 through level; an out-of-range level, including -1, leaves the list
     * unchanged.
     */
    private void trimDisplayNodes(int level) {
        if (level < 0 || level >= displayNodes.size()) {
            return;
        }
        for (int i = displayNodes.size() - 1; i > level; i--) {
            displayNodes.remove(i);
        }
    }

    private void updateNodeAt(int level, PersonGroup group) {
        if (level < 0 || level >= displayNodes.size()) {
            return;
        }
        GroupNode node = displayNodes.get(level);
        node.updateGroup(group);
    }

    private void appendNode(PersonGroup group) {
        GroupNode node = new GroupNode();
        node.setGroup(group);
        displayNodes.add(node);
    }

    private void copyDisplayToPath() {
        pathNodes.clear();
        pathNodes.addAll(displayNodes);
    }

    private void copyPathToDisplay() {
        displayNodes.clear();
        displayNodes.addAll(pathNodes);
    }

    private void notifyGroupSelected(PersonGroup group) {
        if (listener != null) {
            PictureSelection.getInstance().clearSelection();
            listener.onSelected(group);
        }
    }

    /**
     * When the loaded group has no children, it becomes the final selection. When it has children,
     * it is appended as a new level so the user can go deeper.
     */
    private void applySelection(int level, PersonGroup group) {
        if (groupEntities == null || groupEntities.size() == 0) {
            this.currentGroup = group;
            if (level < displayNodes.size() - 1) {
                trimDisplayNodes(level);
            }
            updateNodeAt(level, group);
            copyDisplayToPath();
            // Level -1 means the root was requested, so the group is added as the first node
            // instead of being reported as chosen.
            if (level != -1) {
                view.onSelectionDone(level, group);
                notifyGroupSelected(group);
            } else {
                appendNode(group);
                view.showLevel(level, group);
            }
        } else {
            view.showLevel(level, group);
            if (level < 0) {
                copyDisplayToPath();
            }
            if (level < displayNodes.size() - 1) {
                trimDisplayNodes(level);
            }
            appendNode(group);
            if (level > 0) {
                updateNodeAt(level, group);
            }
        }
        // A selection requested before the root loaded is completed here by picking level 0 once
        // that node exists.
        if (pendingSelection && level == -1) {
            pendingSelection = false;
            loadMore(0);
        }
    }

    @Override
    public ArrayList<PersonGroup> getChildren(PersonGroup group) {
        // Reads cached children without refreshing; loadChildGroups is what fills this cache.
        ArrayList<OSBPersonGroupEntity> entityGroups = ResourceCache.getInstance().getPersonGroupLoader((OSBPersonGroupEntity) group).getGroups();
        ArrayList<PersonGroup> areas = new ArrayList<>();
        for (OSBPersonGroupEntity entity : entityGroups) {
            areas.add((PersonGroup) entity);
        }

        return areas;
    }

    @Override
    public void loadRoot() {
        // Makes the displayed levels match the last selected level before the picker is shown
        // again.
        if (view.getCurrentLevel() > findLastSelectedLevel()) {
            trimDisplayNodes(findLastSelectedLevel());
        } else if (view.getCurrentLevel() < findLastSelectedLevel()) {
            copyPathToDisplay();
        }
        view.selectLevel(currentGroup, findLastSelectedLevel());
    }

    @Override
    public void loadMore(int level) {
        // Assumes the level is less than displayNodes.size(), otherwise get throws.
        currentGroup = displayNodes.get(level).getGroup();
        if (level < findLastSelectedLevel()) {
            trimDisplayNodes(level);
        }
        updateNodeAt(level, currentGroup);
        copyDisplayToPath();
        notifyGroupSelected(currentGroup);
        view.hide();
    }

    @Override
    public void selectItem(final int level, PersonGroup currentGroup) {
        // -1 loads the children of the current group instead of the passed one.
        if (level == -1) {
            currentGroup = this.currentGroup;
        }

        loadChildGroups(level, currentGroup);
    }

    @Override
    public void setCallback(AreaContract.AreaCallback callback) {
        this.listener = callback;
    }

    public void setPendingSelection(boolean pendingSelection) {
        this.pendingSelection = pendingSelection;
    }

    private void loadChildGroups(final int level, final PersonGroup group) {
        Observable<XCError> observable = Observable.create(new ObservableOnSubscribe<XCError>() {
            @Override
            public void subscribe(ObservableEmitter<XCError> e) throws Exception {
                PersonGroupLoader loader = ResourceCache.getInstance().getPersonGroupLoader((OSBPersonGroupEntity) group);
                XCError error = new XCError();
                loader.refreshGroups(error);
                // Written on the io thread and read on the main thread in applySelection.
                groupEntities = loader.getGroups();
                e.onNext(error);
                e.onComplete();
            }
        });
        Observer<XCError> observer = new Observer<XCError>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(XCError error) {
                // Only the empty error counts as success; an error thrown inside subscribe reaches
                // onError and is dropped.
                if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
                    applySelection(level, group);
                } else {
                    handleError(error);
                }

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };

        observable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(observer);
    }
}
