package hik.business.os.HikcentralMobile.video.control;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.business.os.HikcentralMobile.video.business.observable.CaptureListObservable;
import hik.business.os.HikcentralMobile.video.contract.TagInputContract.Presenter;
import hik.business.os.HikcentralMobile.video.contract.TagInputContract.View2;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.io.File;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 
 * 抓图列表的分享控制
 * 
 */
public class ShareController implements Presenter, Observer
{
    /**
     * Shows captures sent through CaptureListObservable. release must be called to leave the
     * singleton's observer list.
     */
    private Navigable m_Navigator;
    
    private View2 m_View;
    
    public ShareController(Navigable navigable, View2 view)
    {
        m_Navigator = navigable;
        m_View = view;
        m_View.setPresenter(this);
        if (PlayControlState.isLandscape())
        {
            updateLayout();
        }
        registerObserver();
    }
    
    private void showCaptures(List<String> captures)
    {
        // The loading state is set before the items are handed over.
        m_View.setLoading(true);
        m_View.showItems(captures);
    }
    
    private void registerObserver()
    {
        CaptureListObservable.getInstance().addObserver(this);
    }
    
    private void unregisterObserver()
    {
        CaptureListObservable.getInstance().deleteObserver(this);
    }
    
    public void release()
    {
        unregisterObserver();
    }
    
    @Override
    public void shareCapture(String filePath)
    {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        // Email, subject and text are empty; the file itself travels as EXTRA_STREAM through the
        // FileProvider.
        shareIntent.putExtra(Intent.EXTRA_EMAIL, "");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "");
        Context context = m_View.getContext();
        Uri uri = FileProvider.getUriForFile(context, HiFrameworkApplication.getInstance().getPackageName() + ".fileprovider", new File(filePath));
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        Intent chooser = Intent.createChooser(shareIntent, null);
        m_Navigator.goForward(chooser);
    }
    
    public boolean hidePanel()
    {
        // The checked state tells the caller whether this panel handled the back action.
        boolean isShow = m_View.isChecked();
        if (isShow)
        {
            m_View.setLoading(false);
        }
        return isShow;
    }
    
    public void updateLayout()
    {
        boolean landscape = PlayControlState.isLandscape();
        m_View.setEnabledState(landscape);
    }
    
    @Override
    public void update(Observable o, Object arg)
    {
        if (o instanceof CaptureListObservable)
        {
            // The arg is the capture path list passed to notifyCaptures.
            List<String> captures = (List<String>) arg;
            showCaptures(captures);
        }
    }
}
